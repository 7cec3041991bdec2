/*
 * Stand-in for the host platform: a query condition, with the conditions joined to it by and.
 * Compares are =, != and in (a collection of values); numbers compare by value, and a null or
 * missing value satisfies no compare, as in SQL.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class QFilter {
    private final List<Object[]> conditions = new ArrayList<>();

    public QFilter(String property, String compare, Object value) {
        and(property, compare, value);
    }

    /**
     * Adds a condition that must hold as well.
     */
    public QFilter and(String property, String compare, Object value) {
        conditions.add(new Object[] {property, compare, value});
        return this;
    }

    /**
     * The value of this filter's own first condition.
     */
    public Object getValue() {
        return conditions.get(0)[2];
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    /**
     * The property paths that the conditions read.
     */
    public List<String> getProperties() {
        List<String> properties = new ArrayList<>();
        conditions.forEach(condition -> properties.add((String) condition[0]));
        return properties;
    }

    /**
     * Whether all conditions hold, given the value of each property path.
     */
    public boolean test(Function<String, Object> values) {
        for (Object[] condition : conditions) {
            if (!holds(values.apply((String) condition[0]), (String) condition[1], condition[2])) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(Object actual, String compare, Object expected) {
        if (actual == null) {
            return false;
        }
        switch (compare) {
            case "=":
                return same(actual, expected);
            case "!=":
                return !same(actual, expected);
            case "in":
                return ((Collection<?>) expected).stream().anyMatch(value -> same(actual, value));
            default:
                throw new IllegalArgumentException("Unknown compare " + compare);
        }
    }

    private static boolean same(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return new BigDecimal(actual.toString()).compareTo(new BigDecimal(expected.toString())) == 0;
        }
        return actual.equals(expected);
    }
}
