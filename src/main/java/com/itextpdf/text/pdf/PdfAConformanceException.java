package com.itextpdf.text.pdf;

/**
 * Thrown by a PDF/A check when an object breaks a rule of its conformance level.
 */
public class PdfAConformanceException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; the message is the broken rule.
     */
    public PdfAConformanceException(String message) {
        super(message);
    }
}
