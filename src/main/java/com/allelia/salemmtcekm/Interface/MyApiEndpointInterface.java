package com.allelia.salemmtcekm.Interface;

import com.allelia.salemmtcekm.model.song.SongModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface MyApiEndpointInterface {

    /**
     * Posts to song.json with no body or parameters and parses the reply as a SongModel.
     */
    @POST("song.json")
    Call<SongModel> SongRequest();



}
