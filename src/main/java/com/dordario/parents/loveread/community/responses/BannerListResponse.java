/*
 * Gson model of a banner list reply: data holds a page of entries, each with a path and a url kept
 * as strings.
 */
package com.dordario.parents.loveread.community.responses;

public class BannerListResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String path;
            private String url;

            public String getPath() {
                return path;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
