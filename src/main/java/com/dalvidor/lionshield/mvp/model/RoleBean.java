package com.dalvidor.lionshield.mvp.model;

/**
 * The logged-in user's role: user, electric, trader or agent.
 */
public class RoleBean {

    private String role;

    public String getRole() {
        return role;
    }
}
