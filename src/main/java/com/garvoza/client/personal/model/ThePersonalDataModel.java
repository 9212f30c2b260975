/*
 * Builds a multipart upload with the member id as a text part and the file under the form field
 * photo, and answers the new url through Io.call.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.personal.contract.ThePersonalDataContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Uploads the member's head photo as a multipart part "photo".
 */
public class ThePersonalDataModel implements ThePersonalDataContract.TModel {
    @Override
    public Observable<String> uploadPhoto(File file) {
        // The id is sent as its decimal text, so 0 goes out when no member is stored.
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(Io.memberId()));
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return Io.call(Io.api().uploadPhoto(id, photo));
    }
}
