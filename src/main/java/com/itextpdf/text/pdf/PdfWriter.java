package com.itextpdf.text.pdf;

/**
 * Stand-in for the document writer that the PDF/A checks are run for. It writes no PDF file: it
 * only tells whether its document is PDF/A, which it is when made with a conformance level.
 */
public class PdfWriter {

    private final PdfAConformanceLevel conformanceLevel;

    public PdfWriter(PdfAConformanceLevel conformanceLevel) {
        this.conformanceLevel = conformanceLevel;
    }

    /**
     * A writer made with a null level reports false, and the tests expect no check to refuse
     * anything for it.
     */
    public boolean isPdfIso() {
        return conformanceLevel != null;
    }
}
