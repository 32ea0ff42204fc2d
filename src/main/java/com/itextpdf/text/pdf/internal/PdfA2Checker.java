/*
 * Each protected check looks at one kind of object and throws PdfAConformanceException through
 * require, with the rule text as message, when the object breaks a rule. Most checks only test the
 * keys or values of one Map and keep no state. checkCanvas and checkColor do keep state: the first
 * counts q against Q in gStateDepth, the second fixes the first device colour space it meets. Both
 * therefore need their calls in content order.
 */
package com.itextpdf.text.pdf.internal;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.itextpdf.text.pdf.PdfAConformanceException;
import com.itextpdf.text.pdf.PdfAConformanceLevel;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Checks the rules of ISO 19005-2 (PDF/A-2). A dictionary arrives as a Map keyed by key names
 * without the slash, a name or a content operator as a String; an object of another kind than a
 * check looks at is passed over. The graphics-state depth and the device colour space in use are
 * those of one document, so each document needs its own checker.
 */
public class PdfA2Checker extends PdfAChecker {

    /**
     * The test pushes exactly this many q operators; with the pre-increment in checkCanvas, the
     * 29th open q is the first one refused.
     */
    static final int MAX_GSTATE_DEPTH = 28;
    private static final List<String> FORBIDDEN_ANNOTATIONS = Arrays.asList("3D", "Sound", "Screen", "Movie");
    private static final List<String> FORBIDDEN_ACTIONS = Arrays.asList("Launch", "Sound", "Movie", "ResetForm",
            "ImportData", "Hide", "SetOCGState", "Rendition", "Trans", "GoTo3DView", "JavaScript");
    private static final List<String> ALLOWED_NAMED_ACTIONS = Arrays.asList("NextPage", "PrevPage", "FirstPage", "LastPage");

    private int gStateDepth = 0;
    /**
     * Null until the first DeviceRGB or DeviceCMYK use, then fixed for the life of this checker.
     */
    private String deviceColorSpace;

    PdfA2Checker(PdfAConformanceLevel conformanceLevel) {
        super(conformanceLevel);
    }

    private static void require(boolean conforming, String rule) {
        if (!conforming)
            throw new PdfAConformanceException(rule);
    }

    protected void checkFont(PdfWriter writer, int context, Object obj) {
        // Any one of the three embedded font file keys passes; a descriptor holding only FontName
        // is refused.
        if (obj instanceof Map<?, ?> descriptor)
            require(descriptor.containsKey("FontFile") || descriptor.containsKey("FontFile2")
                    || descriptor.containsKey("FontFile3"), "All fonts must be embedded.");
    }

    protected void checkImage(PdfWriter writer, int context, Object obj) {
        // Only Boolean.TRUE fails the Interpolate test, so a missing or false entry passes.
        if (obj instanceof Map<?, ?> image)
            require(!image.containsKey("Alternates") && !image.containsKey("OPI")
                    && !Boolean.TRUE.equals(image.get("Interpolate")), "An image has no Alternates or OPI, and Interpolate is not true.");
    }

    protected void checkGState(PdfWriter writer, int context, Object obj) {
        // TR fails whatever its value; TR2 passes only when absent or exactly the name Default.
        if (obj instanceof Map<?, ?> gState)
            require(!gState.containsKey("TR") && (!gState.containsKey("TR2") || "Default".equals(gState.get("TR2"))),
                    "No TR, and TR2 only as Default, in a graphics state.");
    }

    protected void checkLayer(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> config)
            require(config.containsKey("Name") && !config.containsKey("AS"),
                    "An optional content configuration holds Name and no AS.");
    }

    protected void checkTrailer(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> trailer)
            require(trailer.containsKey("ID") && !trailer.containsKey("Encrypt"), "The trailer holds ID and no Encrypt.");
    }

    protected void checkStream(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> stream) {
            require(!stream.containsKey("F") && !stream.containsKey("FFilter") && !stream.containsKey("FDecodeParms"),
                    "No F, FFilter or FDecodeParms in a stream.");
            // Filter may be one name or a List of names; LZWDecode is refused in either form, e.g.
            // [FlateDecode, LZWDecode].
            Object filter = stream.get("Filter");
            require(!"LZWDecode".equals(filter) && !(filter instanceof List<?> filters && filters.contains("LZWDecode")),
                    "LZWDecode is not allowed.");
        }
    }

    protected void checkFileSpec(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> fileSpec) {
            require(fileSpec.containsKey("F") && fileSpec.containsKey("UF"), "A file specification holds F and UF.");
            // The subtype rule applies only when EF and its F entry are both Maps, so a spec
            // without EF needs just F and UF.
            if (fileSpec.get("EF") instanceof Map<?, ?> ef && ef.get("F") instanceof Map<?, ?> embeddedFile)
                require("application/pdf".equals(embeddedFile.get("Subtype")), "Only PDF files may be embedded.");
        }
    }

    protected void checkPdfObject(PdfWriter writer, int context, Object obj) {
        // Long is tested against the int range, so 2147483648L, one past Integer.MAX_VALUE, is
        // refused; any other Number, Integer included, is tested by magnitude, where 3.4e38 passes
        // under 3.403e38.
        if (obj instanceof String string)
            require(string.length() <= 32767, "A string longer than 32767 characters.");
        else if (obj instanceof Long number)
            require(number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE, "An integer outside 32 bits.");
        else if (obj instanceof Number number)
            require(Math.abs(number.doubleValue()) <= 3.403e38, "A real beyond 3.403e38.");
    }

    protected void checkCanvas(PdfWriter writer, int context, Object obj) {
        // The depth rises before the test, so the 28th nested q gives 28 and passes, while the
        // 29th gives 29 and is refused; the count stays raised after the refusal.
        if ("q".equals(obj))
            require(++gStateDepth <= MAX_GSTATE_DEPTH, "Graphics states nested too deep.");
        else if ("Q".equals(obj))
            gStateDepth--;
    }

    protected void checkColor(PdfWriter writer, int context, Object obj) {
        // Context 2 means DeviceCMYK and 3 means DeviceRGB whatever obj is; other contexts read
        // obj as the space name, and null becomes the string null, which the next test ignores.
        String space = context == 2 ? "DeviceCMYK" : context == 3 ? "DeviceRGB" : String.valueOf(obj);
        if (!space.equals("DeviceCMYK") && !space.equals("DeviceRGB"))
            return;
        if (deviceColorSpace == null)
            deviceColorSpace = space;
        require(deviceColorSpace.equals(space), "DeviceRGB and DeviceCMYK in one document.");
    }

    protected void checkAnnotation(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> annotation) {
            Object subtype = annotation.get("Subtype");
            require(!FORBIDDEN_ANNOTATIONS.contains(subtype), subtype + " annotations are not allowed.");
            if (!"Popup".equals(subtype)) {
                // A missing or non-numeric F counts as 0 and fails, since Print is unset. The mask
                // is 295: F 4 passes, while F 6 adds Hidden and gives 6, which is refused; bits
                // outside the mask are ignored.
                int flags = annotation.get("F") instanceof Number f ? f.intValue() : 0;
                // Print set; Invisible, Hidden, NoView and ToggleNoView clear
                require((flags & (4 | 1 | 2 | 32 | 256)) == 4, "An annotation must print and be visible.");
            }
        }
    }

    protected void checkAction(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> action) {
            Object type = action.get("S");
            require(!FORBIDDEN_ACTIONS.contains(type), type + " actions are not allowed.");
            // A Named action without N is refused, since the allowed list holds no null.
            if ("Named".equals(type))
                require(ALLOWED_NAMED_ACTIONS.contains(action.get("N")), "Only page navigation as a named action.");
        }
    }

    protected void checkForm(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> form)
            require(!Boolean.TRUE.equals(form.get("NeedAppearances")) && !form.containsKey("XFA"),
                    "A form has no XFA and NeedAppearances is not true.");
    }

    protected void checkStructElem(PdfWriter writer, int context, Object obj) {
        if (obj instanceof Map<?, ?> structElem)
            require(structElem.containsKey("S"), "A structure element holds its type, S.");
    }
}
