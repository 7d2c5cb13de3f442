/*
 * Keeps a stack of StackStages and draws them from the topmost opaque one upward, while they act
 * from the top down. The global input processor is swapped as stages that handle input are pushed
 * and popped. Each pop restores the processor saved by the matching push, so pushStage and
 * popStage calls must pair up in LIFO order. createStage and createDialog build stages by
 * reflection and bind them to this screen, but do not push them. pause, resume, resize and dispose
 * are passed to the stacked stages.
 */
package com.zensalix.supermaxbro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zensalix.supermaxbro.resource.DisposableResource;
import com.zensalix.supermaxbro.stage.DialogStage;
import com.zensalix.supermaxbro.stage.StackStage;

import java.lang.reflect.InvocationTargetException;
import java.util.Stack;

/**
 * StageScreen通过一个Stage栈去重定义了Screen的render。
 */
public abstract class StageScreen implements Screen {

    /**
     * Bottom to top; the top element acts first and gets showMe again after a pop.
     */
    protected Stack<StackStage> stages = new Stack<StackStage>();
    /**
     * Index of the topmost opaque stage, or -1 when every stacked stage is transparent, in which
     * case render draws nothing.
     */
    private int activeIndex = -1;
    /**
     * One saved processor per stacked stage that handles input, so its depth equals the number of
     * such stages.
     */
    private Stack<InputProcessor> inputProcessors = new Stack<InputProcessor>();




    public void pushStage(final StackStage stage) {
        stages.add(stage);
        stage.showMe();
        if (stage.hasInputHandler()) {
            inputProcessors.push(Gdx.input.getInputProcessor());
            Gdx.input.setInputProcessor(stage);
        }

        // Only an opaque stage moves the draw start. Pushing a transparent B onto [opaque A] keeps
        // activeIndex 0, so A and B are both drawn. An opaque C then sets it to 2 and hides only
        // B, the stage directly below.
        if (!stage.isTransparent()) {
            activeIndex = stages.size() - 1;
            //hide previous stage
            if (activeIndex - 1 >= 0)
                stages.get(activeIndex - 1).beHidden();
        }
    }

    public void popStage() {
        // Throws EmptyStackException on an empty stack.
        final StackStage stage = stages.pop();
        stage.beHidden();

        if (stage.hasInputHandler())
            Gdx.input.setInputProcessor(inputProcessors.pop());

        // Unmanaged stages are only hidden, not disposed.
        if (stage.isManaged()) {
            stage.dispose();
        }


        // Popping a transparent stage cannot change the topmost opaque one, so the scan runs only
        // for opaque stages and stops at the first opaque stage found from the top.
        if (!stage.isTransparent()) {
            activeIndex = -1;
            for (int i = stages.size() - 1; i >= 0 && activeIndex == -1; i--) {
                if (!stages.get(i).isTransparent())
                    activeIndex = i;
            }
        }

        if (!stages.empty()) {
            stages.peek().showMe();
        }
    }

    /**
     * 从最上面的不透明stage开始绘制，并更新这些stage。
     */
    @Override
    public void render(float delta) {
        if (activeIndex != -1) {
            for (int i = activeIndex; i < stages.size(); i++) {
                stages.get(i).draw();
            }
        }

        // The top stage acts first, then the stages below it, down to activeIndex.
        // With activeIndex -1 (no opaque stage), every stage acts.
        if (!stages.empty()) {
            stages.peek().act(delta);

        }
        for (int i = stages.size() - 2; i >= Math.max(activeIndex, 0); i--) {
            stages.get(i).act(delta);
        }
    }

    /**
     * 这里传入的参数为一个class类型， 使用了反射机制。
     * 返回了一个StackStage类型
     */
    public StackStage createStage(Class<?> clazz) {
        StackStage stage = null;
        try {
            // Needs a public no-argument constructor.
            stage = (StackStage) clazz.newInstance();
            stage.setScreen(this);
            return stage;
        } catch (InstantiationException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        }
    }

    public StackStage peekStage() {
        return stages.empty() ? null : stages.peek();
    }

    /**
     * Needs a public constructor taking exactly one Vector2. Any reflection failure, including an
     * exception from that constructor, becomes RuntimeException.
     */
    public DialogStage createDialog(Class<?> clazz, Vector2 size) {
        DialogStage stage = null;
        try {
            stage = (DialogStage) clazz.getConstructor(Vector2.class).newInstance(size);
            stage.setScreen(this);
            return stage;
        } catch (InvocationTargetException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        } catch (InstantiationException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("can not create Stage instance:  " + clazz.toString());
        }
    }

    @Override
    public void pause() {
        for (Stage actor : stages) {
            if (actor instanceof DisposableResource) {
                ((DisposableResource) actor).dispose();
            }
        }
    }

    @Override
    public void resume() {
        for (StackStage actor : stages) {
            actor.restore();
        }
    }

    /**
     * Fits every stacked stage's viewport to the new screen size.
     */
    @Override
    public void resize(int width, int height) {
        for (StackStage stage : stages) {
            stage.getViewport().update(width, height, true);
        }
    }

    @Override
    public void dispose() {
        for (StackStage stage : stages) {
            stage.dispose();
        }
    }

    /**
     * Throws EmptyStackException when no input-handling stage is stacked.
     */
    public InputProcessor peekInputProcessor() {
        return inputProcessors.peek();
    }
}
