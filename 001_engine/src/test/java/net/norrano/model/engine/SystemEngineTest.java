/*
 * Exercises a test system engine in four areas: a single start that other threads wait for, and
 * util engines created in order and installed once. It also covers background tasks that run now,
 * at a set time, or under a name that can be replaced or cancelled, and a pool that rejects work
 * when full. Every test gets a new holder. Afterwards the engine is shut down and the thread's
 * security context is cleared, so neither leaks into the next test.
 */
package net.norrano.model.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.norrano.model.engine.TestEngines.TestHolder;
import net.norrano.model.engine.TestEngines.TestSysUtilEngine;
import net.norrano.model.engine.TestEngines.TestSystemEngine;
import net.norrano.model.engine.security.SecurityContext;
import net.norrano.model.engine.security.SecurityContextHolder;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.res.IPSSysUtil;

/**
 * Jobs 1-3: system engine lifecycle, background tasks, system util engines.
 */
public class SystemEngineTest {

	private TestHolder holder;
	private TestSystemEngine engine;

	@BeforeEach
	void start() throws Exception {
		holder = TestHolder.of(new HashMap<>());
		engine = (TestSystemEngine) holder.getPSSystemEngine();
	}

	@AfterEach
	void stop() {
		engine.shutdown();
		SecurityContextHolder.setCurrent(null);
	}

	@Test
	void lifecycle() throws Exception {
		assertSame(engine, holder.getPSSystemEngine());
		assertEquals(1, engine.starts);
		// order 0-99 first (list order), then the rest; each util engine created once
		assertEquals(List.of("Early", "Mid", "Late"), holder.created);
		for (IPSSysUtil util : engine.getPSSystem().getAllPSSysUtils()) {
			IPSSysUtilEngine<?> utilEngine = holder.getPSModelEngine(util, IPSSysUtilEngine.class);
			assertTrue(utilEngine.isInstalled());
			assertSame(utilEngine, holder.getPSModelEngine(util, IPSSysUtilEngine.class));
		}
		// After shutdown no task runs: threadRun neither throws here nor runs the task within 300
		// ms.
		engine.shutdown();
		assertFalse(engine.isThreadRun());
		CountDownLatch ran = new CountDownLatch(1);
		engine.threadRun(ran::countDown);
		assertFalse(ran.await(300, TimeUnit.MILLISECONDS));
	}

	@Test
	void otherThreadsWaitForStart() throws Exception {
		TestHolder other = TestHolder.of(new HashMap<>());
		Map<String, Object> seen = new ConcurrentHashMap<>();
		// onStart runs inside the first getPSSystemEngine call. On that thread the call is
		// expected to return the same engine, while this second thread is expected to block until
		// start ends and then see afterStart true. The join(300) inside the hook times out because
		// this thread is still waiting.
		Thread thread = new Thread(() -> seen.put("started", ((TestSystemEngine) other.getPSSystemEngine()).afterStart));
		other.onStart = () -> {
			seen.put("self", other.getPSSystemEngine());
			thread.start();
			try {
				thread.join(300);
			} catch (InterruptedException ex) {
				throw new IllegalStateException(ex);
			}
		};
		IPSSystemEngine<?> started = other.getPSSystemEngine();
		thread.join(5000);
		started.shutdown();
		assertSame(started, seen.get("self"));
		assertEquals(true, seen.get("started"));
	}

	@Test
	void backgroundTasks() throws Exception {
		SecurityContext ctx = new SecurityContext();
		SecurityContextHolder.setCurrent(ctx);
		Map<String, Object> seen = new ConcurrentHashMap<>();
		// Four tasks count down: the immediate one, the timed one, the second "job" and the async
		// action.
		CountDownLatch done = new CountDownLatch(4);
		long at = System.currentTimeMillis() + 300;

		engine.threadRun(() -> { seen.put("now", SecurityContextHolder.getCurrent()); done.countDown(); });
		engine.threadRun(() -> { seen.put("timed", System.currentTimeMillis()); seen.put("timedCtx", SecurityContextHolder.getCurrent()); done.countDown(); }, at);
		engine.threadRun(() -> seen.put("replaced", true), at, "job");
		// Reusing the name "job" replaces the earlier task, so only this one runs.
		engine.threadRun(() -> { seen.put("named", true); done.countDown(); }, at, "job");
		engine.threadRun(() -> seen.put("cancelled", true), at, "other");
		engine.threadCancel("other");
		// asyncExecute with a null last argument is expected to return null at once, and the
		// action still runs with args[0] = "a1".
		assertNull(engine.asyncExecute(args -> { seen.put("async", args[0]); seen.put("asyncCtx", SecurityContextHolder.getCurrent()); done.countDown(); return null; }, new Object[] { "a1" }, null));
		// Clearing the context before the tasks run shows that each task uses the context captured
		// when it was submitted.
		SecurityContextHolder.setCurrent(null);

		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Extra wait so the replaced and cancelled tasks, due at the same time as the others,
		// would have had time to run if they were still scheduled.
		Thread.sleep(200);
		assertSame(ctx, seen.get("now"));
		assertSame(ctx, seen.get("timedCtx"));
		assertSame(ctx, seen.get("asyncCtx"));
		assertTrue((Long) seen.get("timed") >= at);
		assertEquals("a1", seen.get("async"));
		assertEquals(true, seen.get("named"));
		assertFalse(seen.containsKey("replaced"));
		assertFalse(seen.containsKey("cancelled"));
	}

	@Test
	void dueTaskWaitsForFullPool() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		// Submits blocking tasks until the pool rejects one, leaving every worker busy.
		assertThrows(RejectedExecutionException.class, () -> {
			while (true) {
				engine.threadRun(() -> { try { release.await(); } catch (InterruptedException ex) { } });
			}
		});
		CountDownLatch ran = new CountDownLatch(1);
		// A task due in 50 ms is accepted even though the pool is full. The 1.5 s sleep lets its
		// due time pass while the pool is busy, and the task must still run once the blockers are
		// released.
		engine.threadRun(ran::countDown, System.currentTimeMillis() + 50);
		Thread.sleep(1500);
		release.countDown();
		assertTrue(ran.await(5, TimeUnit.SECONDS));
	}

	@Test
	void sysUtil() throws Exception {
		TestSysUtilEngine util = (TestSysUtilEngine) holder.getPSModelEngine(holder.model("util_mid", IPSSysUtil.class), IPSSysUtilEngine.class);
		util.install();
		assertEquals(1, util.installs);
		util.uninstall();
		// A second uninstall is not counted, since uninstalls stays at 1.
		util.uninstall();
		assertFalse(util.isInstalled());
		assertEquals(1, util.uninstalls);
		util.install();
		assertTrue(util.isInstalled());
		assertEquals(2, util.installs);

		assertEquals("x", util.executeAction("echo", new Object[] { "x" }));
		// An unknown action name is expected to raise an exception with the engine's
		// not-implemented message.
		PSModelEngineException ex = assertThrows(PSModelEngineException.class, () -> util.executeAction("nosuch", new Object[0]));
		assertTrue(ex.getMessage().contains("没有实现"), ex.getMessage());
	}
}
