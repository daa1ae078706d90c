/*
 * Holds the video home listing. Unlike the other responses here, its data is a list of DataEntity
 * groups, each with a type id, a name, a sort value and its own list of course entries. Fields
 * have plain getters and setters with no checks, and both lists are stored and handed back by
 * reference. Each course entry repeats its group's videoTypeId and videoTypeName in separate
 * fields, and nothing here keeps them in step.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;
import java.util.List;

public class VideoHomeResponse implements Serializable {

    /**
     * 0 until set.
     */
    private int code;
    private String msg;
    /**
     * A list rather than a single object, so callers iterate instead of reading fields directly;
     * null until set and possibly empty.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it is created as response.new DataEntity() and holds a reference
     * to that response, which serialization writes along with it.
     */
    public class DataEntity implements Serializable {

        private String delFlag;
        private String insId;
        private String insYmdhms;
        private List<VideoCourseListEntity> videoCourseList;
        private String videoTypeId;
        private String videoTypeName;
        /**
         * An ordering value only; the data list is not sorted by it here.
         */
        private int videoTypeSort;

        public String getDelFlag() {
            return delFlag;
        }

        public String getInsId() {
            return insId;
        }

        public String getInsYmdhms() {
            return insYmdhms;
        }

        /**
         * The same list object as stored; null when never set.
         */
        public List<VideoCourseListEntity> getVideoCourseList() {
            return videoCourseList;
        }

        public String getVideoTypeId() {
            return videoTypeId;
        }

        public String getVideoTypeName() {
            return videoTypeName;
        }

        public int getVideoTypeSort() {
            return videoTypeSort;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public void setInsYmdhms(String insYmdhms) {
            this.insYmdhms = insYmdhms;
        }

        public void setVideoCourseList(List<VideoCourseListEntity> videoCourseList) {
            this.videoCourseList = videoCourseList;
        }

        public void setVideoTypeId(String videoTypeId) {
            this.videoTypeId = videoTypeId;
        }

        public void setVideoTypeName(String videoTypeName) {
            this.videoTypeName = videoTypeName;
        }

        public void setVideoTypeSort(int videoTypeSort) {
            this.videoTypeSort = videoTypeSort;
        }

        /**
         * Second-level inner class, so it needs a group instance, as in group.new
         * VideoCourseListEntity(), and keeps that group reachable. It carries courseSort,
         * courseSynopsis and coursePath like the course record in VideoCourseDetailsResponse, but
         * has no author field and no chapter list.
         */
        public class VideoCourseListEntity implements Serializable {

            private String courseId;
            private String courseName;
            private String coursePath;
            /**
             * An int ordering key; nothing here applies it to videoCourseList.
             */
            private int courseSort;
            private String courseSynopsis;
            private String delFlag;
            private String insId;
            private String insYmdhms;
            private String videoTypeId;
            private String videoTypeName;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCoursePath() {
                return coursePath;
            }

            public int getCourseSort() {
                return courseSort;
            }

            public String getCourseSynopsis() {
                return courseSynopsis;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public String getInsId() {
                return insId;
            }

            public String getInsYmdhms() {
                return insYmdhms;
            }

            public String getVideoTypeId() {
                return videoTypeId;
            }

            public String getVideoTypeName() {
                return videoTypeName;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCoursePath(String coursePath) {
                this.coursePath = coursePath;
            }

            public void setCourseSort(int courseSort) {
                this.courseSort = courseSort;
            }

            public void setCourseSynopsis(String courseSynopsis) {
                this.courseSynopsis = courseSynopsis;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public void setInsId(String insId) {
                this.insId = insId;
            }

            public void setInsYmdhms(String insYmdhms) {
                this.insYmdhms = insYmdhms;
            }

            public void setVideoTypeId(String videoTypeId) {
                this.videoTypeId = videoTypeId;
            }

            public void setVideoTypeName(String videoTypeName) {
                this.videoTypeName = videoTypeName;
            }
        }
    }
}
