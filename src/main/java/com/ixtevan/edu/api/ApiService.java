/*
 * Declares the app's HTTP endpoints for Retrofit: each method builds one request and returns an
 * unexecuted Call, which the caller runs with execute or enqueue. @Query values are appended to
 * the URL, while @Field values go in a form-encoded body, which is why every method using @Field
 * also carries @FormUrlEncoded. Paths begin with a slash, so Retrofit resolves them against the
 * host of the base URL and drops any path the base URL had. Every call that sends uid also sends
 * access_token, and all of them except getAllBook also send login_token. The configured converter
 * turns each reply into the named response class, except in downloadBookCsv, which keeps the raw
 * ResponseBody.
 */
package com.ixtevan.edu.api;

import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.api.response.BookCategory;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.api.response.BookStudyStatusResponse;
import com.ixtevan.edu.api.response.LoginResponse;
import com.ixtevan.edu.api.response.PrepayResponse;
import com.ixtevan.edu.api.response.UserBookResponse;
import com.ixtevan.edu.api.response.WeekStudyTimeResponse;
import com.ixtevan.edu.api.response.WeekStudyWordResponse;
import com.ixtevan.edu.api.response.WordDetailResponse;
import com.ixtevan.edu.api.response.WordTopResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Like the other two SMS calls, sends only countrycode and phone, and parses the reply into
     * plain BaseResponse with no payload class of its own.
     */
    @GET("/V2/SMS/getRegCode")
    Call<BaseResponse> getSmsCode(@Query("countrycode") String countrycode, @Query("phone") String phone);

    @GET("/V2/SMS/getForgetCode")
    Call<BaseResponse> getForgetSmsCode(@Query("countrycode") String countrycode, @Query("phone") String phone);

    @GET("/V2/SMS/getDestoryCode")
    Call<BaseResponse> getDestroyCode(@Query("countrycode") String countrycode, @Query("phone") String phone);

    /**
     * Only password is a form field. countrycode, username, devicetype and code travel in the
     * query string, so they appear in the request URL.
     */
    @FormUrlEncoded
    @POST("/V2/User/register")
    Call<BaseResponse> registerAccount(@Query("countrycode") String countrycode,
                                       @Query("username") String username,
                                       @Field("password") String password,
                                       @Query("devicetype") String devicetype,
                                       @Query("code") String code);

    /**
     * Parses into LoginResponse. The login_token argument goes in the query string like username,
     * while password goes in the form body.
     */
    @FormUrlEncoded
    @POST("/V2/User/login")
    Call<LoginResponse> login(@Query("username") String username,
                              @Field("password") String password,
                              @Query("devicetype") String devicetype,
                              @Query("version") String version,
                              @Query("login_token") String login_token);


    /**
     * Names countrycode and phone as getForgetSmsCode does, puts code and access_token in the
     * query, and sends the new password in the form body.
     */
    @FormUrlEncoded
    @POST("/V2/User/forget")
    Call<BaseResponse> foundPassword(@Query("countrycode") String countrycode,
                                     @Query("phone") String phone,
                                     @Field("password") String password,
                                     @Query("devicetype") String devicetype,
                                     @Query("code") String code,
                                     @Query("access_token") String access_token);

    /**
     * A GET in which all four values, including both tokens, go in the URL query string.
     */
    @GET("/V2/User/checkin")
    Call<BaseResponse> checkIn(@Query("uid") String uid,
                               @Query("access_token") String access_token,
                               @Query("login_token") String login_token,
                               @Query("devicetype") String devicetype);

    /**
     * Sends uid and both tokens but no devicetype, unlike checkIn.
     */
    @GET("/V2/User/logout")
    Call<BaseResponse> logout(@Query("uid") String uid,
                              @Query("access_token") String access_token,
                              @Query("login_token") String login_token);


    /**
     * Identifies the account by countrycode and mobile (named mobile here, where the SMS calls use
     * phone) and sends no uid or token.
     */
    @GET("/V2/User/destory")
    Call<BaseResponse> unregisterAccount(@Query("countrycode") String countrycode,
                                         @Query("mobile") String mobile,
                                         @Query("devicetype") String devicetype,
                                         @Query("code") String code);


    /**
     * Uses the same /V2/Data/status path as getBookStudyStatus, but sends uid, mobile and info
     * instead of bookid, and reads the reply only as BaseResponse.
     */
    @GET("/V2/Data/status")
    Call<BaseResponse> uploadFeedback(@Query("uid") String uid,
                                      @Query("mobile") String mobile,
                                      @Query("info") String info,
                                      @Query("access_token") String access_token,
                                      @Query("login_token") String login_token,
                                      @Query("devicetype") String devicetype);


    /**
     * The only call here that sends uid and access_token without login_token.
     */
    @GET("/V2/Book/all")
    Call<BookCategory> getAllBook(@Query("uid") String uid, @Query("access_token") String access_token);

    /**
     * bookid and unitIndex are numbers that Retrofit writes into the query in string form, so
     * bookid 12 and unitIndex 3 become bookid=12&unitIndex=3.
     */
    @GET("/V2/Book/sentence")
    Call<BookSentenceResponse> getBookSentence(@Query("uid") String uid,
                                               @Query("bookid") long bookid,
                                               @Query("unitIndex") int unitIndex,
                                               @Query("access_token") String access_token,
                                               @Query("login_token") String login_token);


    @GET("/V2/Data/status")
    Call<BookStudyStatusResponse> getBookStudyStatus(@Query("uid") String uid,
                                                     @Query("bookid") long bookid,
                                                     @Query("access_token") String access_token,
                                                     @Query("login_token") String login_token,
                                                     @Query("devicetype") String devicetype);


    /**
     * ids, status and date are passed as strings exactly as the caller formats them; nothing here
     * builds or checks their format.
     */
    @GET("/V2/Data/update_study_words")
    Call<BaseResponse> uploadWordStudyState(@Query("uid") String uid,
                                            @Query("bookid") long bookid,
                                            @Query("ids") String ids,
                                            @Query("status") String status,
                                            @Query("date") String date,
                                            @Query("access_token") String access_token,
                                            @Query("login_token") String login_token,
                                            @Query("devicetype") String devicetype);

    /**
     * Study time is sent as a whole number of seconds in an int, together with the bookid and a
     * caller-formatted date.
     */
    @GET("/V2/Data/update_study_time")
    Call<BaseResponse> uploadStudyTime(@Query("uid") String uid,
                                       @Query("bookid") long bookid,
                                       @Query("seconds") int seconds,
                                       @Query("date") String date,
                                       @Query("access_token") String access_token,
                                       @Query("login_token") String login_token,
                                       @Query("devicetype") String devicetype);


    /**
     * Both ranking calls take the same arguments and parse into WordTopResponse, whose
     * WordStudyTop entries WordTopListViewAdapter displays.
     */
    @GET("/V2/Data/getWordTop")
    Call<WordTopResponse> getWordTop(@Query("uid") String uid,
                                     @Query("bookid") long bookid,
                                     @Query("access_token") String access_token,
                                     @Query("login_token") String login_token,
                                     @Query("devicetype") String devicetype);

    /**
     * Differs from getWordTop only in its path.
     */
    @GET("/V2/Data/getStudyTimeTop")
    Call<WordTopResponse> getStudyTimeTop(@Query("uid") String uid,
                                     @Query("bookid") long bookid,
                                     @Query("access_token") String access_token,
                                     @Query("login_token") String login_token,
                                     @Query("devicetype") String devicetype);

    /**
     * fromdate is sent as given. This call and getWeekStudyTime share their arguments but parse
     * into different reply classes.
     */
    @GET("/V2/Data/getWeekStudyWords")
    Call<WeekStudyWordResponse> getWeekStudyWords(@Query("uid") String uid,
                                                  @Query("bookid") long bookid,
                                                  @Query("fromdate") String fromdate,
                                                  @Query("access_token") String access_token,
                                                  @Query("login_token") String login_token,
                                                  @Query("devicetype") String devicetype);


    @GET("/V2/Data/getWeekStudyTime")
    Call<WeekStudyTimeResponse> getWeekStudyTime(@Query("uid") String uid,
                                                 @Query("bookid") long bookid,
                                                 @Query("fromdate") String fromdate,
                                                 @Query("access_token") String access_token,
                                                 @Query("login_token") String login_token,
                                                 @Query("devicetype") String devicetype);



    @POST("/V2/Wxpay/prepay")
    Call<PrepayResponse> userPayForBook(@Query("uid") String uid,
                                        @Query("bookid") long bookid,
                                        @Query("body") String body,
                                        @Query("totalfee") String totalfee,
                                        @Query("devicetype") String devicetype,
                                        @Query("access_token") String access_token,
                                        @Query("login_token") String login_token);

    /**
     * Shares its reply class with userPayForBook. The caller supplies out_trade_no along with uid,
     * bookid, devicetype and both tokens.
     */
    @POST("/V2/Wxpay/query")
    Call<PrepayResponse> checkBookOrder(@Query("uid") String uid,
                                        @Query("bookid") long bookid,
                                        @Query("out_trade_no") String out_trade_no,
                                        @Query("devicetype") String devicetype,
                                        @Query("access_token") String access_token,
                                        @Query("login_token") String login_token);


    /**
     * addUserBook, getUserBooks and removeUserBook manage a user's book list using uid and both
     * tokens, with no devicetype.
     */
    @GET("/V2/User/addbook")
    Call<BaseResponse> addUserBook(@Query("uid") String uid,
                                   @Query("bookid") long bookid,
                                   @Query("access_token") String access_token,
                                   @Query("login_token") String login_token);


    @GET("/V2/User/userbooks")
    Call<UserBookResponse> getUserBooks(@Query("uid") String uid,
                                        @Query("access_token") String access_token,
                                        @Query("login_token") String login_token);

    @GET("/V2/User/delbook")
    Call<BaseResponse> removeUserBook(@Query("uid") String uid,
                                      @Query("bookid") long bookid,
                                      @Query("access_token") String access_token,
                                      @Query("login_token") String login_token);


    @GET
    Call<ResponseBody> downloadBookCsv(@Url String url);

    @GET
    Call<WordDetailResponse> searchWordDetail(@Url String url,
                                              @Query("uid") String uid,
                                              @Query("word") String word,
                                              @Query("devicetype") String devicetype,
                                              @Query("access_token") String access_token,
                                              @Query("login_token") String login_token);



}
