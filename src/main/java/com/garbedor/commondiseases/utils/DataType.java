package com.garbedor.commondiseases.utils;

/**
 * Which content block a "view all" screen shows. Passed as the "dataType" Intent extra (an enum is
 * Serializable) and compared with equals.
 */
public enum DataType {
    ABOUT1,
    ABOUT2,
    ABOUT3,
    DESC_CONTENT1,
    DESC_CONTENT2,
    DESC_CONTENT3,
    LISTING_CONTENT1,
    LISTING_CONTENT2,
    LISTING_CONTENT3
}
