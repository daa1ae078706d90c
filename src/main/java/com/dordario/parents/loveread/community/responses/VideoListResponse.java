/*
 * Gson model of a page of courses; each entry carries an id, a name, an author and a path, all
 * kept as strings.
 */
package com.dordario.parents.loveread.community.responses;

public class VideoListResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Extends PageData, so pageNum, total and list come from the shared base.
     */
    public static class DataEntity extends PageData<DataEntity.ListEntity> {

        public static class ListEntity {
            private String courseId;
            private String courseName;
            private String courseAuthor;
            private String coursePath;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseAuthor() {
                return courseAuthor;
            }

            public String getCoursePath() {
                return coursePath;
            }
        }
    }
}
