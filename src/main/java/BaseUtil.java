/*
 * Turns backtick-quoted column lines from text1.txt into two generated Java source texts. The
 * first is a model class body, written to text2.txt. The second is a table-constants body with
 * CREATE and DROP statements, written to text3.txt. Each matching line is appended to several
 * string accumulators in one pass. After the loop their trailing separators are trimmed and the
 * pieces are joined.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class BaseUtil {

	public static void main(String[] args){
		(new BaseUtil()).createDBModel();
		System.out.println(System.currentTimeMillis());
	}
	
	public void createDBModel(){
		
		File input=new File("D:\\workspace-java\\MyUtil\\text1.txt");
		File output1=new File("D:\\workspace-java\\MyUtil\\text2.txt");
		File output2=new File("D:\\workspace-java\\MyUtil\\text3.txt");

		try {
			// createNewFile leaves existing files alone and creates empty ones otherwise, so the
			// streams below open without FileNotFoundException when a file is missing.
			input.createNewFile();
			output1.createNewFile();
			output2.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(input)));
			BufferedWriter bw1=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output1)));
			BufferedWriter bw2=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output2)));
			try {
				String temp="";
				String names="";
				String all="";
				String sns="",lns="";
				String sls="";
				String lus="";
				String lusOld="";
				
				String model1 = "\tpublic static final String TAG=\"\";\n";
				String model2 = "	public final static String[] Arrays = {";
				String model3 = "	@Override\n	public String toString() {\n		return \"";
				
				String table1 = "	public static final String TAG=\"\";\n	public final static String TABLE_NAME = \"\";\n\n";
				String table2 = "	public final static String[] ARRAYS = {";
				String table3 = "";
				String table4 = "	public final static String CREATE_TABLE = \"CREATE TABLE IF NOT EXISTS \"+TABLE_NAME+\" (\"\n";
				String table5 = "	public final static String DROP_TABLE=\" DROP TABLE IF EXISTS \" + TABLE_NAME;\n";
				
				int index = 0;
				while ((temp=br.readLine())!=null) {
					// Removes the tab and opening backtick; only lines still holding a closing
					// backtick followed by a space are treated as columns.
					temp=temp.replace("	`", "");
					if (temp.indexOf("` ")!=-1) {
						temp=temp.substring(0, temp.indexOf("` "));
						sns=temp;
						// upper-case the first character after the first underscore
						sns=sns.substring(0, sns.indexOf("_")+1)
								+sns.substring(sns.indexOf("_")+1,sns.indexOf("_")+2).toUpperCase()
								+sns.substring(sns.indexOf("_")+2,sns.length());
						// For "user_name` TEXT", temp is "user_name", the capitalised form is
						// "user_Name", the field name "userName", the value "username" and the
						// constant "USER_NAME". With no underscore, indexOf gives -1 and the first
						// character is upper-cased instead.
						temp=sns;
						sls=sns.replace("_", "");
						lns=sns;
						sns=sls;
						sls=sls.toLowerCase();
						lus=lns.toUpperCase();
						
						names+=temp+"\n";
						model1+="	/***/\n"
								+"	private String "+sns+";\n";
						model2+="\""+sns+"\",";
						model3+=(sns+"\"+"+sns+"+\";");
						table1+="	/***/\n"
								+"	public final static String "+lus+"=\""+sls+"\";\n";
						table2+=lus+",";
						// Each index constant is defined from the previous column's, so the first
						// is 0 and the next reads USER_NAME_INDEX+1.
						table3+=("	public final static int "+lus+"_INDEX="+(lusOld.equals("") ? "0" : lusOld+"_INDEX+1")+";\n");
						table4+=("+ "+lus+"+\" TEXT,\" \n");
						lusOld=lus;
						
						System.out.println(temp);
						temp="	private String "+temp+"=\""+temp+"\"";
						temp+=";";
					}
					all+=temp+"\n";
				}
				model2 = model2.substring(0,model2.length()-1)+"};\n";
				// Cutting the final three characters +"; leaves toString returning
				// "userName"+userName, then the statement and method are closed.
				model3 = model3.substring(0,model3.length()-3)+";}\n";
				model1 += "\n"+model2+"\n"+model3;

				table2 = table2.substring(0,table2.length()-1)+"};\n";
				// Cutting the last column's closing quote-comma, space and newline lets the SQL
				// close with ) inside the string literal.
				table4 = table4.substring(0,table4.length()-4)+");\";";
				table1 += "\n"+table2+"\n"+table3+"\n"+table5+"\n"+table4;

				all = names+all;
				
				bw1.write(model1,0,model1.length());
				bw2.write(table1,0,table1.length());
				
				br.close();
				bw1.close();
				bw2.close();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	
		System.out.println(input.getName());
	}

	
	
}
