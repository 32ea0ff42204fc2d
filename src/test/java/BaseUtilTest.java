/*
 * Writes two column lines and a PRIMARY KEY line to the fixed input path, runs
 * BaseUtil.createDBModel, and checks the text left in the model and table files. The model file
 * should hold Java fields, a name array and a return string; the table file should hold name
 * constants, index constants and a table-creation string. The After method removes all three files
 * after each test.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

// Surefire runs in target/, where these names are plain files in the working folder.
public class BaseUtilTest {

    private final File input = new File("D:\\workspace-java\\MyUtil\\text1.txt");
    private final File model = new File("D:\\workspace-java\\MyUtil\\text2.txt");
    private final File table = new File("D:\\workspace-java\\MyUtil\\text3.txt");

    @After
    public void deleteFiles() {
        input.delete();
        model.delete();
        table.delete();
    }

    @Test
    public void createDBModelWritesModelFieldsAndTableConstants() throws IOException {
        // Only user_name and age are expected in the output, so the PRIMARY KEY line gives no
        // field.
        Files.writeString(input.toPath(), "\t`user_name` varchar(20) NOT NULL,\n\t`age` int(3),\n\tPRIMARY KEY (`user_name`)\n");
        new BaseUtil().createDBModel();
        String fields = Files.readString(model.toPath());
        String constants = Files.readString(table.toPath());

        assertTrue(fields, fields.contains("\tprivate String userName;\n\t/***/\n\tprivate String Age;\n\n"));
        assertTrue(fields, fields.contains("String[] Arrays = {\"userName\",\"Age\"};\n"));
        assertTrue(fields, fields.contains("return \"userName\"+userName+\";Age\"+Age;}\n"));
        assertTrue(constants, constants.contains("USER_NAME=\"username\";\n\t/***/\n\tpublic final static String AGE=\"age\";\n\n"));
        assertTrue(constants, constants.contains("String[] ARRAYS = {USER_NAME,AGE};\n"));
        // Indexes chain: the first is 0 and each later one is the previous plus 1.
        assertTrue(constants, constants.contains("USER_NAME_INDEX=0;\n\tpublic final static int AGE_INDEX=USER_NAME_INDEX+1;\n"));
        assertTrue(constants, constants.endsWith("(\"\n+ USER_NAME+\" TEXT,\" \n+ AGE+\" TEXT);\";"));
    }
}
