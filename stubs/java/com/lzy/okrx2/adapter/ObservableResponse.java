// Stand-in for okrx2 (com.lzy.okrx2.adapter): adapts an OkGo call to an RxJava 2 Observable that emits the response, or the request's error.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Call<T> call) {
        return Observable.create(emitter -> {
            Response<T> response = call.execute();
            if (emitter.isDisposed()) {
                return;
            }
            if (response.isSuccessful()) {
                emitter.onNext(response);
                emitter.onComplete();
            } else {
                emitter.onError(response.getException());
            }
        });
    }
}
