/*
 * Retrofit interface with one GET call to daily-task, resolved against the client's base URL.
 */
package com.prinevia.masterapp.server;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("daily-task")
    Call<GetDailyTaskResponse> getDailyTask();
}
