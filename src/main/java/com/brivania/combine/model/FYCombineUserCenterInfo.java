package com.brivania.combine.model;

/**
 * What the host passes to the user centre; this channel reads nothing from it.
 */
public class FYCombineUserCenterInfo {
}
