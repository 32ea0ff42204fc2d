/*
 * Lists the PDF/A conformance levels and tells which ones require structure checks.
 */
package com.itextpdf.text.pdf;

public enum PdfAConformanceLevel
{
    PDF_A_1A,
    PDF_A_1B,
    PDF_A_2A,
    PDF_A_2B,
    PDF_A_2U,
    PDF_A_3A,
    PDF_A_3B,
    PDF_A_3U;

    public static boolean checkStructure( PdfAConformanceLevel conf )
    {
        // Only the A levels qualify; B and U return false.
        return conf == PDF_A_1A
                || conf == PDF_A_2A
                || conf == PDF_A_3A;
    }

}
