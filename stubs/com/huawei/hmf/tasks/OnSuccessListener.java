// Plain stand-in for Huawei's HMS task API (com.huawei.hmf.tasks), which the registry does not serve.
// Receives the result of a task that succeeded.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
