/*
 * Carries the user ID and password submitted at login, built either empty or through the Lombok
 * builder.
 */
package com.spring.eco.global.model;

@lombok.NoArgsConstructor
public class LoginDto {
    @lombok.Getter
    private String userId;
    @lombok.Getter
    private String userPassword;

    @lombok.Builder
    public LoginDto(String userId, String userPassword) {
        this.userId = userId;
        this.userPassword = userPassword;
    }
}
