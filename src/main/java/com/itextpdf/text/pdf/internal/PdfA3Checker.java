/*
 * PDF/A-3 checker that reuses the PDF/A-2 rules, except that file specifications are not checked.
 */
package com.itextpdf.text.pdf.internal;

import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfWriter;

public class PdfA3Checker extends PdfA2Checker {
    
    PdfA3Checker(PdfAConformanceLevel conformanceLevel) {
        super(conformanceLevel);
    }
    
    protected void checkFileSpec(PdfWriter writer, int context, Object obj) {
        // no file specification checks at this level
    }
}
