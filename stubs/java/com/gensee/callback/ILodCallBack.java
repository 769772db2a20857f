// Stand-in for the Gensee SDK: the events of media played on demand (LOD) in the room; the stand-in's rooms play none.
package com.gensee.callback;

public interface ILodCallBack {
}
