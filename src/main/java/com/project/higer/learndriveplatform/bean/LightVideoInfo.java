package com.project.higer.learndriveplatform.bean;

/**
 * Holds no state at all.
 */
public class LightVideoInfo {

}
