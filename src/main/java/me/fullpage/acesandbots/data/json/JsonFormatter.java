/*
 * Re-indents JSON text in a single pass, tracking the nesting depth and whether the scan is inside
 * a string literal. Whitespace outside strings is dropped and rebuilt. Each opening bracket starts
 * a new line one level deeper, and each closing bracket starts a line one level shallower. Commas
 * break the line, colons gain a trailing space, and an empty {} or [] stays together on one line.
 */
package me.fullpage.acesandbots.data.json;

/**
 * Indents compact JSON text, leaving strings as they are.
 */
public class JsonFormatter {

    public static String format(String json, int indent) {
        StringBuilder out = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                out.append(c);
                // A backslash copies the following character as well, so an escaped quote does not
                // end the string.
                if (c == '\\') out.append(json.charAt(++i));
                else if (c == '"') inString = false;
            } else if (c == '{' || c == '[') {
                char close = c == '{' ? '}' : ']';
                // Example: "{}" stays "{}" rather than becoming a brace, a newline and a brace.
                if (i + 1 < json.length() && json.charAt(i + 1) == close) {
                    out.append(c).append(close);
                    i++;
                } else {
                    out.append(c);
                    newLine(out, ++depth, indent);
                }
            } else if (c == '}' || c == ']') {
                newLine(out, --depth, indent);
                out.append(c);
            } else if (c == ',') {
                out.append(c);
                newLine(out, depth, indent);
            } else if (c == ':') {
                out.append(": ");
            } else if (!Character.isWhitespace(c)) {
                out.append(c);
                if (c == '"') inString = true;
            }
        }
        return out.toString();
    }

    private static void newLine(StringBuilder out, int depth, int indent) {
        out.append('\n');
        // Example: depth 2 with indent 2 writes four spaces.
        for (int i = 0; i < depth * indent; i++) out.append(' ');
    }
}
