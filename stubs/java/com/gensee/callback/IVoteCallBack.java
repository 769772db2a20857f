// Stand-in for the Gensee SDK: the room's vote events; the stand-in's rooms hold no votes.
package com.gensee.callback;

public interface IVoteCallBack {
}
