/*
 * Stores and reads per-session login state under fixed attribute names: a page state string, SNS
 * page parameters, and a password failure counter with a one-minute lock deadline. Getters cast
 * the stored attribute directly, so a value of another type under the same name raises
 * ClassCastException.
 */
package com.spring.eco.global.utils.spring;

import com.spring.eco.domain.user.model.user.SnsPageParam;

import java.util.Optional;

import javax.servlet.http.HttpSession;

public class SessionUtil {
    public static void setPageState(HttpSession session, String pageState){
        session.setAttribute("pageState", pageState);
    }

    public static String getPageState(HttpSession session){
        return (String) session.getAttribute("pageState");
    }

    public static void removePageState(HttpSession session){
        session.removeAttribute("pageState");
    }

    public static void setSnsPageParam(HttpSession session, SnsPageParam snsPageParam){
        session.setAttribute("snsPageParam", snsPageParam);
    }

    public static SnsPageParam getSnsPageParam(HttpSession session){
        return (SnsPageParam) session.getAttribute("snsPageParam");
    }

    public static void removeSnsPageParam(HttpSession session){
        session.removeAttribute("snsPageParam");
    }

    public static void setPasswordFailCount(HttpSession session, int failCount){
        session.setAttribute("CB_PASS_FAIL_COUNT", failCount);
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public static int getPasswordFailCount(HttpSession session){
        return Optional.ofNullable(session.getAttribute("CB_PASS_FAIL_COUNT"))
                .map(Integer.class::cast)
                .orElse(0);
    }

    /**
     * Stores an absolute deadline in epoch milliseconds, 60,000 ms after now, rather than a
     * duration.
     */
    public static void setPasswordFailLockTime(HttpSession session){
        long lockTime = 60 * 1000L;
        long currentTime = System.currentTimeMillis();
        lockTime = lockTime + currentTime;

        session.setAttribute("CB_PASS_FAIL_LOCK_TIME", lockTime);
    }

    /**
     * True when no deadline is stored (it defaults to 0) or once the current time passes it; a
     * deadline set at time t stays locked until after t plus 60,000 ms.
     */
    public static boolean isOverPasswordFailLockTime(HttpSession session){
        long lockTime = Optional.ofNullable(session.getAttribute("CB_PASS_FAIL_LOCK_TIME"))
                .map(Long.class::cast)
                .orElse(0L);

        long currentTime = System.currentTimeMillis();

        return currentTime > lockTime;
    }
}
