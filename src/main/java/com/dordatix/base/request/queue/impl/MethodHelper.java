/*
 * Adapts callbacks taking zero to three arguments to a single variadic Method, so a queued request
 * can call any of them with its stored parameter array. Each factory wraps the callback in a
 * wrapper that passes the array elements to it by position.
 */
package com.dordatix.base.request.queue.impl;

public final class MethodHelper {
    private MethodHelper(){}

    /**
     * Receives the request's parameter array; QueueRequestImpl.send passes it after replacing the
     * listener slot.
     */
    public interface Method {

        void invoke(Object... params);
    }

    public interface Method0 {

        void apply();
    }

    public interface Method1<A> {

        void apply(A a);
    }

    public interface Method2<A, B> {

        void apply(A a, B b);
    }

    public interface Method3<A, B, C> {

        void apply(A a, B b, C c);
    }

    static class MethodWrapper0 implements Method {
        private Method0 method;

        MethodWrapper0(Method0 method) {
            this.method = method;
        }

        @Override
        public void invoke(Object... params) {
            // Every element of params is ignored.
            this.method.apply();
        }
    }

    static class MethodWrapper1<A> implements Method {
        private Method1<A> method;

        MethodWrapper1(Method1<A> method) {
            this.method = method;
        }

        @Override
        public void invoke(Object... params) {
            // Unchecked cast: params needs at least one element, and a wrongly typed element fails
            // with ClassCastException when it reaches the callback; extra elements are ignored.
            this.method.apply((A) params[0]);
        }
    }

    static class MethodWrapper2<A, B> implements Method {
        private Method2<A, B> method;

        MethodWrapper2(Method2<A, B> method) {
            this.method = method;
        }

        @Override
        public void invoke(Object... params) {
            // Needs at least two elements; the first two are passed in order.
            this.method.apply((A) params[0], (B) params[1]);
        }
    }

    static class MethodWrapper3<A, B, C> implements Method {
        private Method3<A, B, C> method;

        MethodWrapper3(Method3<A, B, C> method) {
            this.method = method;
        }

        @Override
        public void invoke(Object... params) {
            // Needs at least three elements; the first three are passed in order.
            this.method.apply((A) params[0], (B) params[1], (C) params[2]);
        }
    }

    public static Method method0(Method0 method0){
        return new MethodWrapper0(method0);
    }

    public static <A> Method method1(Method1<A> method1){
        return new MethodWrapper1<>(method1);
    }

    public static <A, B> Method method2(Method2<A, B> method2){
        return new MethodWrapper2<>(method2);
    }

    public static <A, B, C> Method method3(Method3<A, B, C> method3){
        return new MethodWrapper3<>(method3);
    }
}
