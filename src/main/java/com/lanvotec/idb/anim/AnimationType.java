/*
 * Maps animation names to animator classes and builds a new instance on each newAnimator call.
 */
package com.lanvotec.idb.anim;

/**
 * [动画类型]<BR>
 */
public enum AnimationType {

	/*
	 * 弹入
	 */
	BounceIn(BounceInAnimator.class);

    private Class animatorClass;

    private AnimationType(Class clazz) {
        this.animatorClass = clazz;
    }
    
    public BaseViewAnimator newAnimator() {
    	try {
            return (BaseViewAnimator) animatorClass.newInstance();
        } catch (Exception e) {
            // Any reflection failure, such as a class without a public no-argument constructor, is
            // rethrown as an Error, which catch blocks for Exception do not catch.
            throw new Error("Can not init animatorClazz instance");
        }
	}
}
