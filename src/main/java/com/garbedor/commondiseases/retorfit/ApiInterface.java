/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance builds
 * the implementation, and each method returns a Call that sends one request when executed or
 * enqueued, then converts the response body into the model named in its generic type. Most
 * endpoints POST a RequestBody that the caller has already built, to a path resolved against the
 * base URL. The add and update methods for posts and stories send multipart forms instead, mixing
 * named text parts with an array of file parts. A few methods target absolute URLs on other hosts
 * or send form-encoded fields, and the interface holds no state of its own.
 */
package com.garbedor.commondiseases.retorfit;

import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.model.ArticlesResModel;
import com.garbedor.commondiseases.model.PostCommentResModel;
import com.garbedor.commondiseases.model.PostResModel;
import com.garbedor.commondiseases.model.VersionCheckResModelList;
import com.garbedor.commondiseases.retrofitResModel.AddCommentResModel;
import com.garbedor.commondiseases.retrofitResModel.AddCommentStoryModel;
import com.garbedor.commondiseases.retrofitResModel.AddLikeModel;
import com.garbedor.commondiseases.retrofitResModel.AddStoryResModel;
import com.garbedor.commondiseases.retrofitResModel.ContentModel;
import com.garbedor.commondiseases.retrofitResModel.DeleteImageResModel;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.retrofitResModel.DeviceInfoModel;
import com.garbedor.commondiseases.retrofitResModel.DoctorResModel;
import com.garbedor.commondiseases.retrofitResModel.EditProfileResModel;
import com.garbedor.commondiseases.retrofitResModel.FeedbackResModel;
import com.garbedor.commondiseases.retrofitResModel.ForgotPwdResModel;
import com.garbedor.commondiseases.retrofitResModel.GetDescriptionResModel;
import com.garbedor.commondiseases.retrofitResModel.GetListionContentModel;
import com.garbedor.commondiseases.retrofitResModel.GetThemeResponseModel;
import com.garbedor.commondiseases.retrofitResModel.GetWeViewResModel;
import com.garbedor.commondiseases.retrofitResModel.LoginResModel;
import com.garbedor.commondiseases.retrofitResModel.MoreAppsResModel;
import com.garbedor.commondiseases.retrofitResModel.NewsResModel;
import com.garbedor.commondiseases.retrofitResModel.NotificationResModel;
import com.garbedor.commondiseases.retrofitResModel.ProfileResModel;
import com.garbedor.commondiseases.retrofitResModel.SignResModel;
import com.garbedor.commondiseases.retrofitResModel.StoryCommentResModel;
import com.garbedor.commondiseases.retrofitResModel.StoryResModel;
import com.garbedor.commondiseases.retrofitResModel.UserResModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The annotations on each method fix the HTTP verb and path. The type argument of Call picks the
 * class the body is read into, so changing it changes how the response is parsed.
 */
public interface ApiInterface {

    /*Login Api Name -api/Login*/
    @POST("api/Login")
    Call<LoginResModel> Login(@Body RequestBody param);

    /*SignUP Api Name -api/Register*/
    @POST("api/Register")
    Call<SignResModel> signUp(@Body RequestBody param);

    /*AddDevice Api Name -api/AddDeviceInfo*/
    @POST("api/AddDeviceInfo")
    Call<DeviceInfoModel> getInfo(@Body RequestBody param);

    /**
     * The path is sent exactly as written, in lower case, unlike the other api/ routes.
     */
    @POST("api/forgotpass")
    Call<ForgotPwdResModel> forgotPwd(@Body RequestBody param);

    /*GetProfile Api Name -api/GetProfile*/
    @POST("api/GetProfile")
    Call<ProfileResModel> profile(@Body RequestBody param);

    /*SendPushNotification Api Name -api/SendPushNotification*/
    @POST("api/SendPushNotification")
    Call<NotificationResModel> sendpushNotification(@Body RequestBody param);

    /*GetPost Api Name -api/GetPost*/
    @POST("api/GetPost")
    Call<PostResModel> getPost(@Body RequestBody param);

    /*AddPost Api Name -api/AddPost*/
    @Multipart
    @POST("api/AddPost")
    Call<AddPostResModel> addpost(@Part MultipartBody.Part[] file,
                                  @Part("user_id") RequestBody postuserid, @Part("description") RequestBody description
            , @Part("isanonymous") RequestBody is_anonymous, @Part("title") RequestBody title
            , @Part("disease_id") RequestBody disease_id);

    /*GetComment Api Name -api/GetPostComment*/
    @POST("api/GetPostComment")
    Call<PostCommentResModel> postComment(@Body RequestBody param);

    /*addComment Api Name -api/AddPostComment*/
    @POST("api/AddPostComment")
    Call<AddCommentResModel> addComment(@Body RequestBody param);

    /*AddLike Api Name -api/AddPostReaction*/
    @POST("api/AddPostReaction")
    Call<AddLikeModel> addLike(@Body RequestBody param);

    /*ChangePassword Api Name -api/ChangePassword*/
    @POST("api/ChangePassword")
    Call<LoginResModel> ChangePassword(@Body RequestBody param);

    /*AddStory Api Name -api/AddStory*/
    @Multipart
    @POST("api/AddStory")
    Call<AddStoryResModel> addStory(@Part("user_id") RequestBody userId, @Part("description") RequestBody desc, @Part("isanonymous") RequestBody isanonymous
            , @Part("disease_id") RequestBody disease_id, @Part MultipartBody.Part[] file);

    /**
     * Takes the same parts as addStory plus story_id, which identifies the story being changed,
     * and reads the reply into the same AddStoryResModel. Parts are written in parameter order, so
     * here the files come last.
     */
    @Multipart
    @POST("api/UpdateStory")
    Call<AddStoryResModel> updateStory(@Part("user_id") RequestBody userId, @Part("description") RequestBody desc, @Part("isanonymous") RequestBody isanonymous
            , @Part("disease_id") RequestBody disease_id, @Part("story_id") RequestBody storyid, @Part MultipartBody.Part[] file);

    /**
     * Mirrors addpost with an extra post_id part. Each value is identified by its part name, not
     * its position. Every element of the file array carries the form name and file name the caller
     * gave it.
     */
    @Multipart
    @POST("api/UpdatePost")
    Call<AddPostResModel> updatepost(@Part MultipartBody.Part[] file,
                                    @Part("user_id") RequestBody userID, @Part("title") RequestBody title,
                                    @Part("description") RequestBody description,
                                    @Part("disease_id") RequestBody diseaseID,
                                     @Part("isanonymous") RequestBody is_anonymous,@Part("post_id") RequestBody postId);

    /*GetStory Api Name -api/GetStory*/
    @POST("api/GetStory")
    Call<StoryResModel> getstory(@Body RequestBody param);

    /*GetDescriptionContent Api Name -api/GetDescriptionContent*/
    @POST("api/GetDescriptionContent")
    Call<GetDescriptionResModel> getDescriptionContentData(@Body RequestBody param);

    /*GetDescriptionContent Api Name -api/GetDescriptionContentViewAll*/
    @POST("api/GetDescriptionContentViewAll")
    Call<GetDescriptionResModel> getDescriptionContentDataViewAll(@Body RequestBody param);

    /*GetContent Api Name -api/GetContent*/
    @POST("api/GetContent")
    Call<ContentModel> getContentData(@Body RequestBody param);

    /*GetDiseaseImages Api Name -api/GetDiseaseImages*/
    @POST("api/GetDiseaseImages")
    Call<Object> DiseaseImages(@Body RequestBody param);

    /*GetUsers Api Name -api/GetUsers*/
    @POST("api/GetUsers")
    Call<UserResModel> User(@Body RequestBody param);

    /*GetChatList Api Name -api/GetChatList*/
    @POST("api/GetChatList")
    Call<Object> chatuser(@Body RequestBody param);

    /*GetDoctor Api Name -api/GetDoctor*/
    @POST("api/GetDoctor")
    Call<DoctorResModel> doctor(@Body RequestBody param);

    /*SendFeedback Api Name -api/SendFeedback*/
    @POST("api/SendFeedback")
    Call<FeedbackResModel> Feedback(@Body RequestBody param);

    /*GetListingContent Api Name -api/GetListingContent*/
    @POST("api/GetListingContent")
    Call<GetListionContentModel> getListingContentData(@Body RequestBody param);

    /*GetListingContent Api Name -api/GetListingContentViewAll*/
    @POST("api/GetListingContentViewAll")
    Call<GetListionContentModel> getListingContentViewAll(@Body RequestBody param);

    /*AddStoryComment Api Name -api/AddStoryComment*/
    @POST("api/AddStoryComment")
    Call<AddCommentStoryModel> Addstorycomment(@Body RequestBody param);

    /*GetStoryComment Api Name -api/GetStoryComment*/
    @POST("api/GetStoryComment")
    Call<StoryCommentResModel> Comment(@Body RequestBody param);

    /**
     * Reuses AddLikeModel, the type addLike uses for post reactions, so story and post reactions
     * are read with one shape.
     */
    @POST("api/AddStoryReaction")
    Call<AddLikeModel> Addstorylike(@Body RequestBody param);

    /**
     * The reply's data is a ProfileListModel, the same type that login and sign-up replies carry.
     */
    @POST("api/ProfileUpdate")
    Call<EditProfileResModel> Editprofile(@Body RequestBody param);

    /*GetWeView Api Name -api/GetWebView*/
    @POST("api/GetWebView")
    Call<GetWeViewResModel> Getweview(@Body RequestBody param);

    /**
     * Typed as Object, so the body is not mapped to any model and callers must read its structure
     * themselves.
     */
    @POST("api/UpdatePassword")
    Call<Object> updatedPassword(@Body RequestBody param);

    /**
     * Also returns an untyped Object body.
     */
    @POST("api/GetStatus")
    Call<Object> getStatus(@Body RequestBody param);

    /**
     * Parsed into GetThemeResponseModel, whose data holds the colour fields as strings.
     */
    @POST("api/GetThemeColor")
    Call<GetThemeResponseModel> getTheme(@Body RequestBody param);

    /**
     * An absolute URL in the annotation replaces the base URL, so this GET goes to another host.
     * path and page become query parameters, and a null value for either is left out. For example,
     * path "x" with page "2" appends ?path=x&page=2.
     */
    @GET("https://api.theepochtimes.com/epoch/eet/v1/get_term_posts_list")
    Call<ArticlesResModel> getArticle(@Query("path") String path, @Query("page") String page);

    /**
     * Overloads getArticle with a POST to a different absolute host. Retrofit reads each method's
     * own annotations, and Java chooses the overload from the argument types. Both overloads
     * return ArticlesResModel.
     */
    @POST("https://rec.epochbase.com/v1/api/ai/search")
    Call<ArticlesResModel> getArticle(@Body RequestBody param);

    /**
     * Has no api/ prefix, so it resolves directly under the base URL.
     */
    @POST("versionCheckAPI")
    Call<VersionCheckResModelList> update(@Body RequestBody param);

    /**
     * DeletePost, DeleteStory and DeleteAccount all read their replies as DeleteModel.
     */
    @POST("api/DeletePost")
    Call<DeleteModel> deletePost(@Body RequestBody param);

    @POST("api/DeleteStory")
    Call<DeleteModel> deletestories(@Body RequestBody param);

    /**
     * Image deletion for posts and for stories shares DeleteImageResModel.
     */
    @POST("api/DeletePostImage")
    Call<DeleteImageResModel> deleteImage(@Body RequestBody param);

    @POST("api/DeleteStoryImage")
    Call<DeleteImageResModel> deleteStoryImage(@Body RequestBody param);

    @POST("api/DeleteAccount")
    Call<DeleteModel> deleteAccount(@Body RequestBody param);

    /**
     * Form-encoded, so app_id travels in the body as app_id=value. Like versionCheckAPI, the path
     * has no api/ prefix.
     */
    @FormUrlEncoded
    @POST("GetAboutUs")
    Call<MoreAppsResModel> getAboutAs(@Field("app_id") String app_id);

    /**
     * The int page is written as decimal text, e.g. app_id=a&page=3. The reply's total_page tells
     * the caller how many pages exist.
     */
    @FormUrlEncoded
    @POST("GetLatestNews")
    Call<NewsResModel> getNews(@Field("app_id") String app_id,@Field("page")int page);
}
