/*
 * Base class for PDF/A rule checkers. checkPdfAConformance takes a writer, a numeric context and
 * the object to check, and routes the object to one abstract hook chosen by the context value.
 * Subclasses supply the hooks and share the conformance level fixed at construction. Nothing is
 * checked unless the writer is present and reports isPdfIso.
 */
package com.itextpdf.text.pdf.internal;

import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfWriter;

public abstract class PdfAChecker {

    /**
     * Read by the dispatcher to decide whether structure elements are checked at all.
     */
    protected PdfAConformanceLevel conformanceLevel;

    /**
     * Package-private, so only classes in this package can create checkers.
     */
    PdfAChecker(PdfAConformanceLevel conformanceLevel) {
        this.conformanceLevel = conformanceLevel;
    }
    
    // all opportunity of check must occur thanks to one of this method:
    protected abstract void checkFont(        PdfWriter writer, int context, Object obj);
    protected abstract void checkImage(       PdfWriter writer, int context, Object obj);
    protected abstract void checkGState(      PdfWriter writer, int context, Object obj);
    protected abstract void checkLayer(       PdfWriter writer, int context, Object obj);
    protected abstract void checkTrailer(     PdfWriter writer, int context, Object obj);
    protected abstract void checkStream(      PdfWriter writer, int context, Object obj);
    protected abstract void checkFileSpec(    PdfWriter writer, int context, Object obj);
    protected abstract void checkPdfObject(   PdfWriter writer, int context, Object obj);
    protected abstract void checkCanvas(      PdfWriter writer, int context, Object obj);
    protected abstract void checkColor(       PdfWriter writer, int context, Object obj);
    protected abstract void checkAnnotation(  PdfWriter writer, int context, Object obj);
    protected abstract void checkAction(      PdfWriter writer, int context, Object obj);
    protected abstract void checkForm(        PdfWriter writer, int context, Object obj);
    protected abstract void checkStructElem(  PdfWriter writer, int context, Object obj);
    
    /**
     * Context values 1, 2 and 3 all go to checkColor; any value outside 1 to 16 matches no case
     * and is silently ignored.
     */
    void checkPdfAConformance(PdfWriter writer, int context, Object obj) {
        // A null writer skips the check instead of failing, as does a writer not in ISO mode.
        if (writer == null || !writer.isPdfIso()) {
            return;
        }
        switch (context) {
            case 12:
                checkCanvas(writer, context, obj);
                break;
            case 1:
            case 2:
            case 3:
                checkColor(writer, context, obj);
                break;
            case 5:
                checkImage(writer, context, obj);
                break;
            case 4:
                checkFont(writer, context, obj);
                break;
            case 6:
                checkGState(writer, context, obj);
                break;
            case 7:
                checkLayer(writer, context, obj);
                break;
            case 8:
                checkTrailer(writer, context, obj);
                break;
            case 10:
                checkFileSpec(writer, context, obj);
                break;
            case 9:
                checkStream(writer, context, obj);
                break;
            case 11:
                checkPdfObject(writer, context, obj);
                break;
            case 13:
                checkAnnotation(writer, context, obj);
                break;
            case 14:
                checkAction(writer, context, obj);
                break;
            case 15:
                checkForm(writer, context, obj);
                break;
            case 16:
                // Structure elements are checked only for the A levels, so B and U checkers skip
                // this hook even when the context is reported.
                if (PdfAConformanceLevel.checkStructure(conformanceLevel))
                    checkStructElem(writer, context, obj);
                break;
        }
    }
    
}
