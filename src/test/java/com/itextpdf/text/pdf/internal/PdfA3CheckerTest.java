/*
 * Drives the checks through checkPdfAConformance and turns a PdfAConformanceException into false,
 * so each assertion reads as passed or refused. Contexts are bare numbers, paired with the object
 * kind each row or call gives. Most calls build a new checker; the nesting and colour tests reuse
 * one so that its state builds up across calls.
 */
package com.itextpdf.text.pdf.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfAConformanceException;
import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfA3CheckerTest {

    private static final PdfWriter WRITER = new PdfWriter(PdfAConformanceLevel.PDF_A_3A);

    /**
     * Only PdfAConformanceException counts as a refusal; any other exception fails the test.
     */
    private static boolean passes(PdfAChecker checker, PdfWriter writer, int context, Object obj) {
        try {
            checker.checkPdfAConformance(writer, context, obj);
            return true;
        } catch (PdfAConformanceException e) {
            return false;
        }
    }

    /**
     * A fresh PdfA3Checker at 3A per call, so no depth or colour state carries between rows.
     */
    private static boolean passes(int context, Object obj) {
        return passes(new PdfA3Checker(PdfAConformanceLevel.PDF_A_3A), WRITER, context, obj);
    }

    @Test
    public void eachCheckPassesAConformingObjectAndRefusesABreakingOne() {
        // Each row holds a context, an object that must pass and one that must be refused; F 4 | 2
        // adds Hidden to Print, and 2147483648L is one past Integer.MAX_VALUE.
        Object[][] rows = {
                { 4, Map.of("FontFile2", "font"), Map.of("FontName", "F1") },
                { 5, Map.of("Interpolate", false), Map.of("Interpolate", true) },
                { 6, Map.of("TR2", "Default"), Map.of("TR", "Identity") },
                { 7, Map.of("Name", "Layers"), Map.of("Name", "Layers", "AS", List.of()) },
                { 8, Map.of("ID", List.of("a", "b")), Map.of("ID", List.of("a", "b"), "Encrypt", Map.of()) },
                { 9, Map.of("Filter", "FlateDecode"), Map.of("Filter", List.of("FlateDecode", "LZWDecode")) },
                { 11, 3.4e38, 2147483648L },
                { 13, Map.of("Subtype", "Link", "F", 4), Map.of("Subtype", "Link", "F", 4 | 2) },
                { 13, Map.of("Subtype", "Popup"), Map.of("Subtype", "Screen", "F", 4) },
                { 14, Map.of("S", "Named", "N", "NextPage"), Map.of("S", "JavaScript") },
                { 15, Map.of("NeedAppearances", false), Map.of("XFA", List.of()) },
                { 16, Map.of("S", "P"), Map.of("K", List.of()) },
        };
        for (Object[] row : rows) {
            assertTrue("passes " + row[1], passes((Integer) row[0], row[1]));
            assertFalse("refuses " + row[2], passes((Integer) row[0], row[2]));
        }
    }

    @Test
    public void nothingIsCheckedWithoutAPdfIsoWriter() {
        PdfA3Checker checker = new PdfA3Checker(PdfAConformanceLevel.PDF_A_3A);
        // An empty trailer lacks ID and would be refused, so passing here shows that no check runs
        // for a null writer or for one made with a null level.
        assertTrue(passes(checker, null, 8, Map.of()));
        assertTrue(passes(checker, new PdfWriter(null), 8, Map.of()));
    }

    @Test
    public void onlyLevel2RefusesANonPdfEmbeddedFile() {
        Map<String, Object> fileSpec = Map.of("F", "data.xml", "UF", "data.xml",
                "EF", Map.of("F", Map.of("Subtype", "text/xml")));
        assertTrue(passes(10, fileSpec));
        // The same map passes the 3A checker above but is refused by PdfA2Checker, whose rule
        // allows only application/pdf embedded files.
        assertFalse(passes(new PdfA2Checker(PdfAConformanceLevel.PDF_A_2B), WRITER, 10, fileSpec));
    }

    @Test
    public void structureElementsAreCheckedAtTheALevelsOnly() {
        // An empty element lacks S: it is refused at 3A and passed at 3B.
        assertFalse(passes(new PdfA3Checker(PdfAConformanceLevel.PDF_A_3A), WRITER, 16, Map.of()));
        assertTrue(passes(new PdfA3Checker(PdfAConformanceLevel.PDF_A_3B), WRITER, 16, Map.of()));
        assertTrue(PdfAConformanceLevel.checkStructure(PdfAConformanceLevel.PDF_A_2A));
        assertFalse(PdfAConformanceLevel.checkStructure(PdfAConformanceLevel.PDF_A_2B));
        assertFalse(PdfAConformanceLevel.checkStructure(PdfAConformanceLevel.PDF_A_3U));
        assertFalse(PdfAConformanceLevel.checkStructure(null));
    }

    @Test
    public void graphicsStatesNestAtMost28Deep() {
        PdfA3Checker checker = new PdfA3Checker(PdfAConformanceLevel.PDF_A_3B);
        for (int depth = 1; depth <= PdfA2Checker.MAX_GSTATE_DEPTH; depth++)
            checker.checkPdfAConformance(WRITER, 12, "q");
        // After 28 q operators, this Q drops the depth to 27 and the next q brings it back to 28,
        // so the following q reaches 29.
        checker.checkPdfAConformance(WRITER, 12, "Q");
        checker.checkPdfAConformance(WRITER, 12, "q");
        assertFalse("depth 29 passed", passes(checker, WRITER, 12, "q"));
    }

    @Test
    public void oneDeviceColorSpacePerDocument() {
        PdfA3Checker checker = new PdfA3Checker(PdfAConformanceLevel.PDF_A_3B);
        // Context 3 fixes DeviceRGB although obj is null, DeviceGray is ignored, a second
        // DeviceRGB matches, and context 2 asks for DeviceCMYK, which conflicts.
        assertTrue(passes(checker, WRITER, 3, null));
        assertTrue(passes(checker, WRITER, 1, "DeviceGray"));
        assertTrue(passes(checker, WRITER, 1, "DeviceRGB"));
        assertFalse(passes(checker, WRITER, 2, null));
    }
}
