/*
 * Facebook account photo, name and user id, all held as text.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserFacebook  implements Serializable {

    public String photo;
    public String facebook_name;
    public String facebook_user_id;

}
