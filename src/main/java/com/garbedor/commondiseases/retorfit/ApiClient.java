/*
 * Wraps the app's Retrofit service interface in static helpers that build a request and start it
 * asynchronously. Most helpers assemble a Gson JsonObject, often starting from jsonPair, turn it
 * into a UTF-8 JSON RequestBody and enqueue it through getApiInterface, which is bound to the
 * rare-disease base URL. The multipart helpers forward parts the caller has already built. Two
 * Retrofit instances are created lazily and kept in static fields, each with its own OkHttp client
 * and timeouts; update, getAboutAs and news use the second, common-API instance. No helper returns
 * a value: each outcome reaches the caller only through the Callback it passes in.
 */
package com.garbedor.commondiseases.retorfit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Media type for every JSON body built here; RequestBody.create encodes the string with its
     * UTF-8 charset.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static {
        MediaType.parse("image/png");
        MediaType.parse("image/jpeg");
    }

    /**
     * Base URL for getRetrofitInstance, and so for every call made through getApiInterface;
     * Retrofit requires a base URL whose path ends in a slash, as both constants here do, so
     * relative endpoint paths resolve under it.
     */
    public static final String rareDiseaseBaseUrl = "https://backend.example/development/raredisease/";
    /**
     * Base URL for getRetrofitInstanceCommon, used only by update, getAboutAs and news.
     */
    public static final String commonBaseUrl = "https://backend.example/development/common/api/";

    /**
     * Cached instance for the rare-disease base URL; null until getRetrofitInstance first runs,
     * then reused, since nothing in this class resets it.
     */
    public static Retrofit mRetrofit;
    /**
     * Cached common-API instance, filled the same way by getRetrofitInstanceCommon.
     */
    public static Retrofit mRetrofitCommon;


    /**
     * Builds the Retrofit instance on the first call and returns the cached one afterwards, so the
     * timeout, interceptor and converter settings are fixed at that first call.
     */
    public static Retrofit getRetrofitInstance() {
        if (mRetrofit == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            // These limits apply to every request made through getApiInterface, including the
            // multipart uploads. A stalled call fails only after its limit has passed, and the
            // failure then reaches the callback's onFailure.
            okBuilder.connectTimeout(120, TimeUnit.SECONDS);
            okBuilder.readTimeout(120, TimeUnit.SECONDS);
            okBuilder.writeTimeout(150, TimeUnit.SECONDS);
            // Registered as an application interceptor, so it sees each call once, however many
            // redirects or retries OkHttp makes underneath.
            okBuilder.interceptors().add(new ApiLogInterceptor());
            OkHttpClient client = okBuilder.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Lenient parsing lets the converter accept responses that are not strictly valid
            // JSON, such as unquoted names or single-quoted strings, instead of failing the call.
            final Gson gson = new GsonBuilder().setLenient().create();

            // The constant is never empty, so this branch always runs; without a base URL
            // Retrofit.Builder.build would throw IllegalStateException.
            if (!TextUtils.isEmpty(rareDiseaseBaseUrl)) {
                builder.baseUrl(rareDiseaseBaseUrl);

            }
            builder.addConverterFactory(GsonConverterFactory.create(gson));

            builder.client(client);
            // Stored before returning, so later calls skip the whole builder block.
            mRetrofit = builder.build();
        }
        return mRetrofit;


    }

    /**
     * Same lazy pattern as getRetrofitInstance but with its own client, which allows 30 s each to
     * connect, read and write, and the common base URL. The two instances share only the
     * interceptor class and the Gson settings.
     */
    public static Retrofit getRetrofitInstanceCommon() {
        if (mRetrofitCommon == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.connectTimeout(30, TimeUnit.SECONDS);
            okBuilder.readTimeout(30, TimeUnit.SECONDS);
            okBuilder.writeTimeout(30, TimeUnit.SECONDS);
            okBuilder.interceptors().add(new ApiLogInterceptor());
            OkHttpClient client = okBuilder.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            final Gson gson = new GsonBuilder().setLenient().create();

            if (!TextUtils.isEmpty(commonBaseUrl)) {
                builder.baseUrl(commonBaseUrl);

            }
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.client(client);
            mRetrofitCommon = builder.build();
        }
        return mRetrofitCommon;


    }

    /**
     * Retrofit.create returns a new proxy on every call, but each proxy uses the cached Retrofit
     * instance, so the single OkHttp client and its connection pool are reused.
     */
    public static ApiInterface getApiInterface() {
        return getRetrofitInstance().create(ApiInterface.class);
    }

    /**
     * Body holds email, password, push_token and disease_id; jsonPair supplies the first two keys
     * and the rest are appended in that order.
     */
    public static void login(Context context, String email, String password, String push_token, String disease_id, Callback<LoginResModel> callback) {
        JsonObject jsonObject = jsonPair("email", email, "password", password);
        jsonObject.addProperty("push_token", push_token);
        jsonObject.addProperty("disease_id", disease_id);
        Call<LoginResModel> call = getApiInterface().Login(RequestBody.create(JSON, jsonObject.toString()));
        // enqueue returns at once; the request runs on OkHttp's dispatcher, and the response or
        // failure reaches callback.
        call.enqueue(callback);
    }

    /**
     * Builds the registration body. latitude and longitude go in as JSON numbers and every other
     * field as a string. lastName comes near the end of the parameter list but is written as the
     * second key.
     */
    public static void signUp(Context context, String firstname, String email, String password, String country, String mobile,
                              double longitude, double latitude, String push_token, String lastName, String disease_id, String image, Callback<SignResModel> callback) {
        JsonObject jsonObject = jsonPair("firstname", firstname, "lastname", lastName);
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("push_token", push_token);
        jsonObject.addProperty("disease_id", disease_id);
        jsonObject.addProperty("image", image);
        Call<SignResModel> call = getApiInterface().signUp(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void forgotPwd(Context context, String email, Callback<ForgotPwdResModel> callback) {
        // disease_id is the fixed string "10" rather than a parameter, as it also is in changePwd.
        JsonObject jsonObject = jsonPair("email", email, "disease_id", "10");
        Call<ForgotPwdResModel> call = getApiInterface().forgotPwd(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void user(Context context, String disease_id, Callback<UserResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("disease_id", disease_id);
        Call<UserResModel> call = getApiInterface().User(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void Profile(Context context, String user_id, Callback<ProfileResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        Call<ProfileResModel> call = getApiInterface().profile(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Multipart upload: the image parts and RequestBody fields are built by the caller and handed
     * to the interface in the order received.
     */
    public static void addPost(Context context, MultipartBody.Part[] image, RequestBody user_id, RequestBody disease_id,
                               RequestBody reaction_type, RequestBody flag, RequestBody content, Callback<AddPostResModel> callback) {

        getApiInterface().addpost(image, user_id, disease_id, reaction_type, flag, content).enqueue(callback);
    }

    /**
     * Same as addPost, with post_id passed last.
     */
    public static void updatePost(Context context, MultipartBody.Part[] image, RequestBody user_id, RequestBody disease_id,
                                  RequestBody reaction_type, RequestBody flag, RequestBody content, RequestBody post_id,
                                  Callback<AddPostResModel> callback) {
        getApiInterface().updatepost(image, user_id, disease_id, reaction_type, flag, content, post_id).enqueue(callback);
    }

    public static void DeletePost(Context context, String id, Callback<DeleteModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("post_id", id);
        Call<DeleteModel> call = getApiInterface().deletePost(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * page is added as a JSON number and the other fields as strings; for user "7", flag "a",
     * disease "3" and page 2 the body is {"user_id":"7","flag":"a","disease_id":"3","page":2}.
     */
    public static void getPost(Context context, String user_id, String flag, String disease_id, int page, Callback<PostResModel> callback) {
        JsonObject jsonObject = jsonPair("user_id", user_id, "flag", flag);
        jsonObject.addProperty("disease_id", disease_id);
        jsonObject.addProperty("page", page);
        Call<PostResModel> call = getApiInterface().getPost(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

       public static void getPostCommant(Context context, String postId, Callback<PostCommentResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("post_id", postId);
        Call<PostCommentResModel> call = getApiInterface().postComment(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * The interface takes the text fields first and the image parts last, so the arguments are
     * reordered here.
     */
    public static void UpdateStory(Context context, MultipartBody.Part[] image, RequestBody user_id, RequestBody disease_id,
                                   RequestBody reaction_type, RequestBody flag, RequestBody content, Callback<AddStoryResModel> callback) {
        getApiInterface().updateStory(user_id, disease_id, reaction_type, flag, content, image).enqueue(callback);
    }

    public static void addStory(Context context, MultipartBody.Part[] image, RequestBody user_id, RequestBody disease_id,
                                RequestBody reaction_type, RequestBody flag, Callback<AddStoryResModel> callback) {
        // Sends no content part, unlike UpdateStory; the order is otherwise the same, with image
        // last.
        getApiInterface().addStory(user_id, disease_id, reaction_type, flag, image).enqueue(callback);
    }


    /**
     * AddLike and AddStoryLike build the same four-key body; they differ only in whether the first
     * key is post_id or story_id, and in the endpoint.
     */
    public static void AddLike(Context context, String post_id, String user_id, String reaction_type,
                               String flag, Callback<AddLikeModel> callback) {
        JsonObject jsonObject = jsonPair("post_id", post_id, "user_id", user_id);
        jsonObject.addProperty("reaction_type", reaction_type);
        jsonObject.addProperty("flag", flag);
        Call<AddLikeModel> call = getApiInterface().addLike(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void AddStoryLike(Context context, String story_id, String user_id, String reaction_type, String flag,
                                    Callback<AddLikeModel> callback) {
        JsonObject jsonObject = jsonPair("story_id", story_id, "user_id", user_id);
        jsonObject.addProperty("reaction_type", reaction_type);
        jsonObject.addProperty("flag", flag);
        Call<AddLikeModel> call = getApiInterface().Addstorylike(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    public static void AddComment(Context context, String userId, String postId, String messageId,
                                  String message,

                                  Callback<AddCommentResModel> callback) {
        JsonObject jsonObject = jsonPair("user_id", userId, "post_id", postId);
        jsonObject.addProperty("message_id", messageId);
        jsonObject.addProperty("message", message);
        Call<AddCommentResModel> call = getApiInterface().addComment(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    /**
     * com_password fills both new_password and com_password, so the two always match; oldpwd goes
     * into old_password.
     */
    public static void changePwd(Context context, String email, String com_password, String oldpwd, Callback<LoginResModel> callback) {
        JsonObject jsonObject = jsonPair("email", email, "old_password", oldpwd);
        jsonObject.addProperty("new_password", com_password);
        jsonObject.addProperty("com_password", com_password);
        jsonObject.addProperty("disease_id", "10");
        Call<LoginResModel> call = getApiInterface().ChangePassword(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void feedback(String name, String email, String disease_id, String comment, Callback<FeedbackResModel> callback) {
        // user_id is always sent as an empty string; the sender is identified only by name and
        // email.
        JsonObject jsonObject = jsonPair("user_id", "", "name", name);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("disease_id", disease_id);
        jsonObject.addProperty("message", comment);
        Call<FeedbackResModel> call = getApiInterface().Feedback(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Same fields as signUp minus email and password, plus user_id and about; the user id key
     * takes its value from user_id1.
     */
    public static void editProfile(Context context, String user_id1, String f_name, String country, String mobNo,
                                   double longitude, double latitude, String push_token,
                                   String lastName, String image, String disease_id, String about, Callback<EditProfileResModel> callback) {
        JsonObject jsonObject = jsonPair("user_id", user_id1, "firstname", f_name);
        jsonObject.addProperty("lastname", lastName);
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("mobile", mobNo);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("push_token", push_token);
        jsonObject.addProperty("disease_id", disease_id);
        jsonObject.addProperty("image", image);
        jsonObject.addProperty("about", about);
        Call<EditProfileResModel> call = getApiInterface().Editprofile(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void getListingContentData(String type, String disease_id, Callback<GetListionContentModel> callback) {
        JsonObject jsonObject = jsonPair("type", type, "disease_id", disease_id);
        Call<GetListionContentModel> call = getApiInterface().getListingContentData(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void getListingContentViewAll(String id, String disease, Callback<GetListionContentModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        Call<GetListionContentModel> call = getApiInterface().getListingContentViewAll(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Starts a JsonObject with two string properties in insertion order. JsonObject keeps one
     * entry per key, so if both keys are equal the second value replaces the first. Any later
     * addProperty call by a helper with an existing key overwrites it the same way.
     */
    @NonNull
    private static JsonObject jsonPair(String key, String value, String key1, String value1) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key, value);
        jsonObject.addProperty(key1, value1);
        return jsonObject;
    }


    public static void getContentData(String type, String disease_id, Callback<ContentModel> callback) {
        JsonObject jsonObject = jsonPair("type", type, "disease_id", disease_id);
        Call<ContentModel> call = getApiInterface().getContentData(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void getDescriptionContentData(String diseaseId, String type, Callback<GetDescriptionResModel> callback) {
        JsonObject jsonObject = jsonPair("disease_id", diseaseId, "type", type);
        Call<GetDescriptionResModel> call = getApiInterface().getDescriptionContentData(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void getDescriptionContentDataViewAll(String id, String disease_id, Callback<GetDescriptionResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        Call<GetDescriptionResModel> call = getApiInterface().getDescriptionContentDataViewAll(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void getThemeColor(String disease_id, Callback<GetThemeResponseModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("disease_id", disease_id);
        Call<GetThemeResponseModel> call = getApiInterface().getTheme(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void Doctor(String id, String disease, Callback<DoctorResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("disease_id", disease);
        Call<DoctorResModel> call = getApiInterface().doctor(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * The page argument is sent unchanged under the key offset, next to a fixed limit of 30 and
     * the fixed literals for pcontext and sort_by; page 60, for instance, yields "offset":60 with
     * "limit":30.
     */
    public static void getArticle(Context context, String termName, int page, Callback<ArticlesResModel> callback) {
        JsonObject jsonObject = jsonPair("pcontext", "idx_eet", "search_term", termName);
        jsonObject.addProperty("offset", page);
        jsonObject.addProperty("sort_by", "date_desc");
        jsonObject.addProperty("limit", 30);
        Call<ArticlesResModel> call = getApiInterface().getArticle(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    /**
     * Overload that builds no JSON body: partContext and partName go straight to the interface
     * method, whose annotations decide how they are encoded.
     */
    public static void getArticle(Context context, String partContext, String partName, Callback<ArticlesResModel> callback) {
        Call<ArticlesResModel> call = getApiInterface().getArticle(partContext, partName);
        call.enqueue(callback);
    }

    /**
     * Body has the same shape as getPost's, with user_id, flag and disease_id as strings and page
     * as a number, but goes to the story endpoint.
     */
    public static void getStory(Context context, String user_id, String flag,
                                String disease_id, int page, Callback<StoryResModel> callback) {
        JsonObject jsonObject = jsonPair("user_id", user_id, "flag", flag);
        jsonObject.addProperty("disease_id", disease_id);
        jsonObject.addProperty("page", page);
        Call<StoryResModel> call = getApiInterface().getstory(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void DeleteStories(Context context, String id, Callback<DeleteModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("story_id", id);
        Call<DeleteModel> call = getApiInterface().deletestories(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void DeleteImage(Context context, String id, Callback<DeleteImageResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image_id", id);
        Call<DeleteImageResModel> call = getApiInterface().deleteImage(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    /**
     * DeleteImage and DeleteStoryImage send the same image_id body and differ only in endpoint.
     */
    public static void DeleteStoryImage(Context context, String id, Callback<DeleteImageResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image_id", id);
        Call<DeleteImageResModel> call = getApiInterface().deleteStoryImage(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * With Object as the response type, Gson returns its generic forms, such as a LinkedTreeMap
     * for a JSON object, so callers read fields by key.
     */
    public static void Chatuser(Context context, String id, Callback<Object> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", id);
        Call<Object> call = getApiInterface().chatuser(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    /**
     * Goes through the common-API instance, so the 30 s timeouts apply. It creates its own proxy
     * each time because getApiInterface is bound only to the rare-disease instance.
     */
    public static void update(String appId, Callback<VersionCheckResModelList> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_id", appId);
        Call<VersionCheckResModelList> call = getRetrofitInstanceCommon().create(ApiInterface.class).update(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }


    /**
     * Sends an empty JSON object, {}, as the body.
     */
    public static void GetStatus(Callback<Object> callback) {
        JsonObject jsonObject = new JsonObject();
        Call<Object> call = getApiInterface().getStatus(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    public static void GetDiseaseImages(String diseaseId, String type, Callback<Object> callback) {
        JsonObject jsonObject = jsonPair("disease_id", diseaseId, "type", type);
        Call<Object> call = getApiInterface().DiseaseImages(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Unlike changePwd, this takes the new password and disease_id from the caller and sends no
     * old password.
     */
    public static void updatedPassword(Context context, String email, String pwd, String diseaseId, Callback<Object> callback) {
        JsonObject jsonObject = jsonPair("email", email, "password", pwd);
        jsonObject.addProperty("disease_id", diseaseId);
        Call<Object> call = getApiInterface().updatedPassword(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }
    /**
     * Passes user_id directly to the interface, not in a JSON body, through the common-API
     * instance.
     */
    public static void getAboutAs(String user_id, Callback<MoreAppsResModel> callback) {
        Call<MoreAppsResModel> call = getRetrofitInstanceCommon().create(ApiInterface.class).getAboutAs(user_id);
        call.enqueue(callback);
    }
    /**
     * Common-API call; pcontext and offset go straight to the interface method.
     */
    public static void news(String pcontext, int offset, Callback<NewsResModel> callback) {
        Call<NewsResModel> call = getRetrofitInstanceCommon().create(ApiInterface.class).getNews(pcontext, offset);
        call.enqueue(callback);
    }

    /**
     * Body is {"from":…,"to":…,"message":…}, with all three strings supplied by the caller.
     */
    public static void SendPushNotification(String from ,String to,String message, Callback<NotificationResModel> callback) {

        JsonObject jsonObject = jsonPair("from",from,"to",to);
        jsonObject.addProperty("message",message);
        Call<NotificationResModel> call = getApiInterface().sendpushNotification(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Despite the get prefix this sends data: the seven device and app fields become one JSON body
     * of strings, app_version_code included.
     */
    public static void getDeviceInfo(String disease_id,String model_name,String os,
                                     String os_version,String push_token,String app_version,
                                     String app_version_code , Callback<DeviceInfoModel> callback) {
        JsonObject jsonObject = jsonPair("disease_id",disease_id,"model_name",model_name);
        jsonObject.addProperty("os",os);
        jsonObject.addProperty("os_version",os_version);
        jsonObject.addProperty("push_token",push_token);
        jsonObject.addProperty("app_version",app_version);
        jsonObject.addProperty("app_version_code",app_version_code);
        Call<DeviceInfoModel> call = getApiInterface().getInfo(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }
    /**
     * Sends only user_id; the result is read into the same DeleteModel that DeletePost and
     * DeleteStories use.
     */
    public static void deleteAccount(Context context, String user_id, Callback<DeleteModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        Call<DeleteModel> call = getApiInterface().deleteAccount(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Mirrors AddComment, with story_id in place of post_id and its own endpoint and response
     * model.
     */
    public static void AddStoryComment(Context context, String userId, String storyId, String messageId, String message,
                                       Callback<AddCommentStoryModel> callback) {
        JsonObject jsonObject1 = jsonPair("user_id", userId, "story_id", storyId);
        jsonObject1.addProperty("message_id", messageId);
        jsonObject1.addProperty("message", message);
        Call<AddCommentStoryModel> call = getApiInterface().Addstorycomment(RequestBody.create(JSON, jsonObject1.toString()));
        call.enqueue(callback);
    }
    /**
     * Fetches a story's comments by story_id; getPostCommant is the counterpart for posts, keyed
     * by post_id.
     */
    public static void getCommant(Context context, String storyId, Callback<StoryCommentResModel> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("story_id", storyId);
        Call<StoryCommentResModel> call = getApiInterface().Comment(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }

    /**
     * Same disease_id and type body as GetDiseaseImages and getDescriptionContentData, sent to a
     * different endpoint.
     */
    public static void GetWeView(String disease_id, String type, Callback<GetWeViewResModel> callback) {
        JsonObject jsonObject = jsonPair("disease_id", disease_id, "type", type);
        Call<GetWeViewResModel> call = getApiInterface().Getweview(RequestBody.create(JSON, jsonObject.toString()));
        call.enqueue(callback);
    }
}
