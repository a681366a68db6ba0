/*
 * Read-only user record holding a token, email, nicename, display name and login; the fields are
 * private and have no setters, so they can only be filled by reflection.
 */
package com.galtarel.calixtina.data.model.dtos;

import androidx.annotation.Keep;

@Keep
public class WpUserDto {

    private String token;
    private String user_email;
    private String user_nicename;
    private String user_display_name;
    private String user_login;

    public String getToken() {
        return token;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_login() {
        return user_login;
    }
}
