// Stand-in for OkGo 3.x (com.lzy.okgo.adapter): turns a call into the form that the caller wants (an Observable for okrx2).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, E> {
    E adapt(Call<T> call);
}
