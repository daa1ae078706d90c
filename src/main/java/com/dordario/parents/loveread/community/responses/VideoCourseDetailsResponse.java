/*
 * Holds the details of one video course: an envelope with a numeric code, a message and one
 * DataEntity for the course, which in turn holds a list of chapter entries. Each field has a plain
 * getter and setter with no checks, and the list is stored and returned by reference. The course
 * and each chapter both carry a courseId field. Nothing links the two values, so whoever fills the
 * object decides whether they match.
 */
package com.dordario.parents.loveread.community.responses;

import java.io.Serializable;
import java.util.List;

public class VideoCourseDetailsResponse implements Serializable {

    /**
     * 0 until set.
     */
    private int code;
    private DataEntity data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so it is made through a response instance, as in response.new
     * DataEntity(), and holds a reference to it; every level implements Serializable, so the tree
     * serializes together.
     */
    public class DataEntity implements Serializable {

        private String courseAuthor;
        private String courseId;
        private String courseName;
        /**
         * Path text held as given; nothing here joins it to a base or checks it.
         */
        private String coursePath;
        /**
         * A plain int; no code here orders anything by it, and two courses may hold the same
         * value.
         */
        private int courseSort;
        private String courseSynopsis;
        private String delFlag;
        private String insId;
        private String insYmdhms;
        /**
         * Paging numbers are held per course and default to 0; no relation between them is
         * enforced.
         */
        private int pageNum;
        private int pageSize;
        /**
         * Null until set; chapters keep whatever order the list has.
         */
        private List<VideoChapterListEntity> videoChapterList;
        private String videoTypeId;
        private String videoTypeName;

        public String getCourseAuthor() {
            return courseAuthor;
        }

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

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the held list itself, so adding or removing chapters through it changes this
         * course.
         */
        public List<VideoChapterListEntity> getVideoChapterList() {
            return videoChapterList;
        }

        public String getVideoTypeId() {
            return videoTypeId;
        }

        public String getVideoTypeName() {
            return videoTypeName;
        }

        public void setCourseAuthor(String courseAuthor) {
            this.courseAuthor = courseAuthor;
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

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setVideoChapterList(List<VideoChapterListEntity> videoChapterList) {
            this.videoChapterList = videoChapterList;
        }

        public void setVideoTypeId(String videoTypeId) {
            this.videoTypeId = videoTypeId;
        }

        public void setVideoTypeName(String videoTypeName) {
            this.videoTypeName = videoTypeName;
        }

        /**
         * Second-level inner class, so it needs a DataEntity instance, as in course.new
         * VideoChapterListEntity(), and keeps that course reachable. Its own courseId is a
         * separate field and is not read from the enclosing course.
         */
        public class VideoChapterListEntity implements Serializable {

            private String chapterId;
            private String chapterName;
            private String chapterPath;
            /**
             * An ordering number only; the list is not re-sorted when it changes. For example,
             * chapters with sort values 2 then 1 stay in that list order until a caller sorts by
             * getChapterSort.
             */
            private int chapterSort;
            private String courseId;
            private String delFlag;
            private String insId;
            private String insYmdhms;
            /**
             * A plain string; no fixed set of values is checked here.
             */
            private String status;

            public String getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getChapterPath() {
                return chapterPath;
            }

            public int getChapterSort() {
                return chapterSort;
            }

            public String getCourseId() {
                return courseId;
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

            public String getStatus() {
                return status;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setChapterPath(String chapterPath) {
                this.chapterPath = chapterPath;
            }

            public void setChapterSort(int chapterSort) {
                this.chapterSort = chapterSort;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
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

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
