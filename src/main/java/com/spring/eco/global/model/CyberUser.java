/*
 * Authenticated user model that round-trips through a JWT. createClaims writes the user name,
 * roles and menu codes into a claim map. of(Claims) rebuilds a user from a parsed token by reading
 * those same keys, plus the subject as the user number. Roles and menu authorities are then read
 * by isRoot and by callers through getMenuAuthList. of(Principal) instead fetches the user already
 * attached to a Spring Security authentication token.
 */
package com.spring.eco.global.model;

import com.spring.eco.domain.user.model.code.MenuCode;
import com.spring.eco.domain.user.model.code.SystemManagerGrade;
import com.spring.eco.domain.user.model.system.SysMngAuthorize;
import com.spring.eco.global.utils.jwt.JwtUser;

import io.jsonwebtoken.Claims;

import java.security.Principal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

public class CyberUser implements JwtUser {

    private static final Logger log = LoggerFactory.getLogger(CyberUser.class);

    /**
     * Exposed as the unique identifier in decimal string form; of(Claims) parses the token subject
     * back into this field.
     */
    private Long userNo;
    private String cbUserKey;
    private String userId;
    private String userName;
    private String hashedPassword;
    private String userEmail;
    private Date userPwRenewDate;
    private String accessLimit;
    private String accessIp;
    private String accessBrowser;
    // 유저 역할 (매핑된 메뉴, 버튼 리스트)
    private List<MenuCode> menuAuthList;
    // 유저 역할 (권한 Role)
    private Set<String> userRoles;

    @Override
    public String getUniqueIdentifier() {
        return String.valueOf(userNo);
    }

    // 토큰 Claim 생성
    @Override
    public Map<String, Object> createClaims() {
        Map<String, Object> claims = new HashMap<>();
        claims.put("userName", userName);
        // A null role set or menu list becomes an empty array, so the roles and auths claims are
        // always written. Menus are stored by their code string, which MenuCode.of turns back into
        // constants in of(Claims).
        String[] roles = (userRoles == null) ? new String[0] : userRoles.toArray(new String[0]);
        claims.put("roles", roles);
        String[] menuAuthList = (this.menuAuthList == null) ? new String[0] : this.menuAuthList.stream()
                .map(MenuCode::getCode)
                .toArray(String[]::new);
        claims.put("auths", menuAuthList);
        return claims;
    }

    /**
     * claims 배열을 처리
     *
     * @param claims 모든 정보가 들어있는 Claims
     * @param key    roles or auths
     * @return 역할 목록 배열
     */
    public static String[] getArray(@NonNull Claims claims, @NonNull String key) {
        // Relies on the claim's toString being bracketed and comma-separated. For example,
        // "[ROLE_A, ROLE_B]" loses its spaces to become "[ROLE_A,ROLE_B]", the first and last
        // characters are cut, and the split gives ROLE_A and ROLE_B. Spaces inside values are
        // removed too, and "[]" yields one empty string rather than an empty array.
        String temp = claims.get(key).toString();
        if (temp == null) return new String[0];
        temp = temp.replaceAll(" ", "");
        return temp.substring(1, temp.length() - 1).split(",");
    }

    /**
     * 유저의 역할 정보 가져오기
     *
     * @param claims 토큰에 포함된 claims
     * @return 유저의 역할 정보
     */
    public static String[] getRoles(Claims claims) {
        // Expects the roles claim to be present, since toString is called on it directly; an empty
        // rendering short-circuits to an empty array.
        String roles = claims.get("roles").toString();
        if (roles == null || roles.isEmpty()) return new String[0];
        else return getArray(claims, "roles");
    }


    public static String[] getMenuAuthList(Claims claims) {
        // Same shape as getRoles, but for the auths claim written by createClaims.
        String menuAuthList = claims.get("auths").toString();
        if (menuAuthList == null || menuAuthList.isEmpty()) return new String[0];
        else return getArray(claims, "auths");
    }


    public boolean isRoot() {
        // userRoles must be set first, as of(Claims) does; the result is true when any role passes
        // SystemManagerGrade.isRoot.
        Set<String> roles = getUserRoles();
        Optional<String> root = roles.stream().filter(SystemManagerGrade::isRoot).findFirst();
        return root.isPresent();
    }


    public static CyberUser of(@NonNull Claims claims) {
        CyberUser cyberUser = new CyberUser();

        String adminNoStr = claims.getSubject();
        // The subject must be a decimal number, or Long.parseLong throws NumberFormatException.
        cyberUser.setUserNo(Long.parseLong(adminNoStr));

        cyberUser.setUserName(claims.get("userName").toString());

        // roles, auths 세팅
        String[] roles = CyberUser.getRoles(claims);
        // Duplicate role names collapse in the set.
        Set<String> rolesSet = new HashSet<>(Arrays.asList(roles));
        cyberUser.setUserRoles(rolesSet);

        String[] menuAuthList = CyberUser.getMenuAuthList(claims);
        List<MenuCode> menuAuthListSet = MenuCode.of(menuAuthList);
        cyberUser.setMenuAuthList(menuAuthListSet);
        return cyberUser;
    }

    /**
     * A null list leaves the current menu list unchanged rather than clearing it.
     */
    public void setMenuAuthListBySysMngAuthorize(List<SysMngAuthorize> sysMngAuthorizes) {
        if (sysMngAuthorizes != null)
            this.menuAuthList = MenuCode.of(sysMngAuthorizes);
    }

    @Override
    public String toString() {
        // Prints number, id, name, email and roles only; the hashed password is not included.
        return String.format("CyberUser[no=%d, id=%s, name=%s, email=%s, roles=%s]", userNo, userId, userName, userEmail, userRoles);
    }

    public static CyberUser of(Principal principal) {
        // Throws ClassCastException unless the principal is a UsernamePasswordAuthenticationToken
        // whose own principal is a UserAccount.
        UsernamePasswordAuthenticationToken authenticationToken = (UsernamePasswordAuthenticationToken) principal;
        UserAccount userAccount = (UserAccount) authenticationToken.getPrincipal();
        return userAccount.getCyberUser();
    }

    public Long getUserNo() {
        return this.userNo;
    }

    public String getCbUserKey() {
        return this.cbUserKey;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getHashedPassword() {
        return this.hashedPassword;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public Date getUserPwRenewDate() {
        return this.userPwRenewDate;
    }

    public String getAccessLimit() {
        return this.accessLimit;
    }

    public String getAccessIp() {
        return this.accessIp;
    }

    public String getAccessBrowser() {
        return this.accessBrowser;
    }

    public List<MenuCode> getMenuAuthList() {
        return this.menuAuthList;
    }

    public Set<String> getUserRoles() {
        return this.userRoles;
    }

    public void setUserNo(final Long userNo) {
        this.userNo = userNo;
    }

    public void setCbUserKey(final String cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setHashedPassword(final String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }

    public void setUserEmail(final String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserPwRenewDate(final Date userPwRenewDate) {
        this.userPwRenewDate = userPwRenewDate;
    }

    public void setAccessLimit(final String accessLimit) {
        this.accessLimit = accessLimit;
    }

    public void setAccessIp(final String accessIp) {
        this.accessIp = accessIp;
    }

    public void setAccessBrowser(final String accessBrowser) {
        this.accessBrowser = accessBrowser;
    }

    public void setMenuAuthList(final List<MenuCode> menuAuthList) {
        this.menuAuthList = menuAuthList;
    }

    public void setUserRoles(final Set<String> userRoles) {
        this.userRoles = userRoles;
    }

}
