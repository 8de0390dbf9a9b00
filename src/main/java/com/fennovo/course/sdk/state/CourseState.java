/*
 * Keeps one process-wide flag for whether the course has started. It reads false until
 * setCourseStarted(true) is called, and getInstance creates the instance lazily under a lock.
 */
package com.fennovo.course.sdk.state;

/**
 * 课程状态：是否已开课
 */
public class CourseState {
    private static CourseState instance;
    private boolean courseStarted = false;

    public static synchronized CourseState getInstance() {
        if (instance == null) {
            instance = new CourseState();
        }
        return instance;
    }

    public boolean hasCourseStarted() {
        return courseStarted;
    }

    public void setCourseStarted(boolean courseStarted) {
        this.courseStarted = courseStarted;
    }
}
