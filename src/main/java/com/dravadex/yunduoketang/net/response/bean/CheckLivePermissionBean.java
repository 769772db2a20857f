/*
 * Holds the result of a live-permission check: a flag and reason, an access token, CC live
 * parameters, replay addresses and several user ids. Fields are package-private and exposed
 * through getters, with setVids the only setter. There is no logic beyond the equality rules of
 * the nested recording types.
 */
package com.dravadex.yunduoketang.net.response.bean;

import androidx.annotation.Nullable;

import com.dravadex.yunduoketang.view.bean.ZsAuthBean;

import java.util.List;

public class CheckLivePermissionBean {

    int flag;
    AllReplayUrl allReplayUrl;
    String assessToken;
    YunduoCcLiveParams ccPaream;
    long live_userGhId;
    long live_userZsId;
    long live_userId;

    public long getLive_userGhId() {
        return live_userGhId;
    }

    public long getLive_userZsId() {
        return live_userZsId;
    }


    public long getLive_userId() {
        return live_userId;
    }


    /**
     * An inner, not static, class that groups two recording lists; its getters return the stored
     * lists themselves, which stay null if never set.
     */
    public class AllReplayUrl {
        private List<RecordlistBean> recordlist;

        /**
         * Equality and hash use recordpath only, so entries with the same path but a different
         * starttime count as duplicates in a set. recordpath must be non-null, or hashCode and
         * equals throw.
         */
        public class RecordlistBean {
            private String recordpath;
            private String starttime;

            public String getRecordpath() {
                return recordpath;
            }

            @Override
            public int hashCode() {
                return recordpath.hashCode();
            }

            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj instanceof RecordlistBean) {
                    RecordlistBean node = (RecordlistBean) obj;
                    return node.recordpath.equals(recordpath);
                }
                return false;
            }
        }

        public List<RecordlistBean> getRecordlist() {
            return recordlist;
        }

        /**
         * Equality and hash use url only and ignore id, so two records with the same url collapse
         * to one in a HashSet; url must be non-null.
         */
        public class ZsRecord {
            String id;
            String url;


            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public boolean equals(@Nullable Object obj) {
                if (obj instanceof ZsRecord) {
                    ZsRecord node = (ZsRecord) obj;
                    return node.url.equals(url);
                }
                return false;
            }

            @Override
            public int hashCode() {
                return url.hashCode();
            }
        }

        public List<ZsRecord> getZsRecordList() {
            return zsRecordList;
        }

        List<ZsRecord> zsRecordList;
    }


    public AllReplayUrl getAllReplayUrl() {
        return allReplayUrl;
    }

    String replayUrl;
    ZsAuthBean zsAuth;
    YunduoTky tkyAccount;
    String reason;
    String[] vids;
    String publicUserName;

    public String getPublicUserName() {
        return publicUserName;
    }

    public String[] getVids() {
        return vids;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through getVids.
     */
    public void setVids(String[] vids) {
        this.vids = vids;

    }

    public int getFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }


    public String getAssessToken() {
        return assessToken;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public ZsAuthBean getZsAuth() {
        return zsAuth;
    }

    public YunduoTky getTkyAccount() {
        return tkyAccount;
    }

    public YunduoCcLiveParams getCcPaream() {
        return ccPaream;
    }


}
