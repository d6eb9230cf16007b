package cn.teltevik.taoguqu.circle.bean;

/**
 * The older screens' name for the post detail; the same JSON and nested types as CollectionDetail.
 */
public class CircleDetailBean extends CollectionDetail {
}
