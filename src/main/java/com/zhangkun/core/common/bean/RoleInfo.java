package com.zhangkun.core.common.bean;

/**
 * The game role that logReprot reports.
 */
public class RoleInfo {
}
