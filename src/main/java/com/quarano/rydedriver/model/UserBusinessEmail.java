/*
 * Business email with its verified flag, message and title text, and business name and logo.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserBusinessEmail  implements Serializable {

    public String email;
    public boolean verified;
    public String message;
    public String title;
    public String business_name;
    public String business_logo;

}
