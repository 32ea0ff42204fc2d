/*
 * Runs four sample objects through one PdfA3Checker at level PDF_A_3A and prints, for each, either
 * passed or the rule message of the exception that refused it. The writer is made with a
 * conformance level, so isPdfIso is true.
 */
package com.itextpdf.text.pdf.internal;

import java.util.List;
import java.util.Map;

import com.itextpdf.text.pdf.PdfAConformanceException;
import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Checks a few objects of a PDF/A-3A document and prints whether each passed.
 */
public class PdfAExample {

    public static void main(String[] args) {
        PdfWriter writer = new PdfWriter(PdfAConformanceLevel.PDF_A_3A);
        PdfA3Checker checker = new PdfA3Checker(PdfAConformanceLevel.PDF_A_3A);
        check(checker, writer, "trailer", 8, Map.of("ID", List.of("id", "id")));
        check(checker, writer, "action", 14, Map.of("S", "JavaScript", "JS", "app.alert(1)"));
        // An embedded text/xml file; the tests show PdfA3Checker passing this where PdfA2Checker
        // refuses it.
        check(checker, writer, "file specification", 10, Map.of("F", "data.xml", "UF", "data.xml",
                "EF", Map.of("F", Map.of("Subtype", "text/xml"))));
        // Lacks S, so it is refused at level 3A.
        check(checker, writer, "structure element", 16, Map.of("K", List.of()));
    }

    private static void check(PdfAChecker checker, PdfWriter writer, String name, int context, Object obj) {
        try {
            checker.checkPdfAConformance(writer, context, obj);
            System.out.println(name + ": passed");
        } catch (PdfAConformanceException e) {
            System.out.println(name + ": refused: " + e.getMessage());
        }
    }
}
