/*
 * Static helpers for string lists: a difference of two lists and a de-duplication, both keeping
 * first-seen order, plus taking the first comma-separated token. Both list helpers call contains
 * inside a loop, so their cost grows with the product of the list sizes.
 */
package com.spring.eco.global.utils.object;

import java.util.ArrayList;

public class EcoListUtil {

    /**
     * If either list is null the result is null, not an empty list. Kept elements are cast to
     * String, so any kept element that is not a String throws ClassCastException.
     */
    public static ArrayList<String> subtractList(ArrayList<?> targetList, ArrayList<?> excludeList) {

        if (targetList == null || excludeList == null) {
            return null;
        }

        ArrayList<String> result = new ArrayList<>();

        for (Object object : targetList) {
            if(!excludeList.contains(object)) {
                result.add((String)object);
            }
        }
        return result;
    }

    public static ArrayList<String> removeDuplicateList(ArrayList<String> targetList) {

        ArrayList<String> resultList = new ArrayList<>();

        for (String target : targetList) {
            if (!resultList.contains(target)) {
                resultList.add(target);
            }
        }
        return resultList;
    }

    /**
     * "a,b" gives "a", and a string with no comma comes back whole.
     */
    public static String getFirstElement(String target) {
        String[] result = target.split(",");
        return result[0];
    }

}
