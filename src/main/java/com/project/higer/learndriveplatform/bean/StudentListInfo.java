package com.project.higer.learndriveplatform.bean;

/**
 * A student signed in to a lesson (GET_STUDENTS_LIST), listed by SignStudentAdapter; no field is
 * read elsewhere yet.
 */
public class StudentListInfo {
}
