package com.garbedor.commondiseases.dialog;

/**
 * One entry of the country list: its name and international dial code ("+91").
 */
public class Country {
    private final String name;
    private final String dialCode;

    public Country(String name, String dialCode) {
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }
}
