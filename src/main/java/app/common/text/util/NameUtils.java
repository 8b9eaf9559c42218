package app.common.text.util;

public final class NameUtils {

    public static String concat(String first, String second) {
        return first + second;
    }
}
