package com.garbedor.commondiseases.model;

/**
 * The "data" object of AddCommentResModel. No caller reads any of its values, so no field is
 * mapped and Gson skips the keys.
 */
public class CommentDataModel {
}
