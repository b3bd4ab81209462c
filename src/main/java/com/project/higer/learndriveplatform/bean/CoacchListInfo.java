package com.project.higer.learndriveplatform.bean;

/**
 * Has no fields or methods.
 */
public class CoacchListInfo {
}
