package app.filter;

/**
 * Joins text parts in order; a null part adds nothing.
 */
public final class TemplateFormatter {

    private TemplateFormatter() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
