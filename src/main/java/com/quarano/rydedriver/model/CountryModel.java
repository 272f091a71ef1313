package com.quarano.rydedriver.model;

import java.io.Serializable;

/**
 * One entry of assets/countries.json. Serializable so the country picker can return it in an
 * Intent extra ("country").
 */
public class CountryModel implements Serializable {

    /**
     * ISO 3166 alpha-2 code, e.g. "SG".
     */
    private String code;
    private String name;
    /**
     * Dialling code without the plus, e.g. "65".
     */
    private String postCode;
    /**
     * File name of the flag under assets/flag/, e.g. "sg.png".
     */
    private String flagFile;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostCodeWithPlus() {
        return "+" + postCode;
    }

    public String getFlagFile() {
        return flagFile;
    }
}
