package com.g1.spring.util;

/**
 * Stand-in for the maker's Spring helper library (not available here): argument checks that hand on
 * to Spring's own {@link org.springframework.util.Assert}.
 */
public final class Assert {
    private Assert() {
    }

    public static void notNull(Object object, String message) {
        org.springframework.util.Assert.notNull(object, message);
    }

    public static void hasLength(String text, String message) {
        org.springframework.util.Assert.hasLength(text, message);
    }

    public static void hasText(String text, String message) {
        org.springframework.util.Assert.hasText(text, message);
    }

    public static void isTrue(boolean expression, String message) {
        org.springframework.util.Assert.isTrue(expression, message);
    }
}
