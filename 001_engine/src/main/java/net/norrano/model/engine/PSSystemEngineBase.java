/*
 * Base engine for a system model that starts its utility components, offers a lazily created
 * default web client, and runs background work on two pools. prepareSetting creates a work pool
 * and a one-thread scheduler; the scheduler wakes every getTimerThreadTimer milliseconds and calls
 * timerThreadRun. Immediate tasks from threadRun go straight to the work pool, while tasks with a
 * positive time wait in the shared timerTaskList until the tick finds them due. Each task carries
 * the security context of the thread that queued it. start calls onBeforeStart, onStart and
 * onAfterStart in that order, then markLoaded; shutdown stops both pools.
 */
package net.norrano.model.engine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.security.ISecurityContext;
import net.norrano.model.engine.security.SecurityContextHolder;
import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.engine.util.IAction;
import net.norrano.model.res.IPSSysUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

/**
 * 系统模型引擎基础对象
 * @param <M> 系统模型对象
 */
public abstract class PSSystemEngineBase<M extends IPSSystem> extends PSModelEngineBase<M> implements IPSSystemEngine<M> {

	private static final Log log = LogFactory.getLog(PSSystemEngineBase.class);
	public final static String RUNTIMETYPE_LITE="LITE";

	private boolean loaded = false;
	private Date loadedDate = null;
	private ThreadPoolExecutor workThreadPoolExecutor = null;
	private ScheduledExecutorService timerThreadPoolExecutor = null;
	/**
	 * A delayed task waiting in timerTaskList: time is the absolute clock value in milliseconds at
	 * which it becomes due, and name is the optional key used for replacement and cancellation.
	 */
	protected class TimerTask{
		public long time;
		public Runnable runnable;
		public ISecurityContext securityContext;
		public Object tag;
		public String name;
	}
	/**
	 * timerTaskList is shared with callers and is only touched inside a lock on itself;
	 * timerTaskList2 is the timer thread's working copy during one tick.
	 */
	private List<TimerTask> timerTaskList = new ArrayList();
	private List<TimerTask> timerTaskList2 = new ArrayList();
	/**
	 * Set by prepareThreadPoolExecutors and cleared by shutdownThreadPoolExecutors; while false,
	 * threadRun, threadCancel and the timer tick return without doing anything.
	 */
	private boolean threadRunFlag = false;
	private IWebClient<?,?> defaultWebClient = null;

	/**
	 * 初始化
	 */
	@Override
	protected void onInit() throws Exception {

	}

	/**
	 * 启动引擎,使引擎可用
	 * @throws Exception
	 */
	@Override
	public void start() throws Exception {
		this.onBeforeStart();
		this.onStart();
		this.onAfterStart();
		// Reached only if all three start phases return normally, so a failed component install
		// leaves the engine not loaded.
		this.markLoaded();
	}

	/**
	 * 关闭引擎
	 */
	@Override
	public void shutdown() {
		onShutdown();
	}


	protected void onShutdown() {
		this.shutdownThreadPoolExecutors();
	}

	/**
	 * 获取系统模型对象
	 *
	 * @return
	 */
	public IPSSystem getPSSystem() {
		return super.getPSModelObject();
	}

	/**
	 * 准备设置处理
	 * @throws Exception
	 */
	@Override
	protected void prepareSetting() throws Exception {
		super.prepareSetting();
		// The pools are built only after the base settings are prepared, so subclass overrides of
		// the pool sizes can depend on those settings.
		this.prepareThreadPoolExecutors();
	}

	/**
	 * 获取全局参数
	 * @param name
	 * @return
	 */
	@Override
	public Object getGlobalParam(String name) {
		return null;
	}

	/**
	 * 获取默认http客户端对象
	 * @return
	 */
	@Override
	public IWebClient<?, ?> getDefaultWebClient() {
		if(this.defaultWebClient == null) {
			try {
				// Created once on first request and cached; a failure is rethrown as
				// PSModelEngineException with the cause message, and the field stays null so the
				// next call tries again.
				this.defaultWebClient = getPSModelEngineHolder().getPSModelEngineAddin(this, null, IWebClient.class);
			}catch (Exception ex) {
				throw new PSModelEngineException(this, String.format("建立系统默认客户端对象发生异常，%1$s", ex.getMessage()), ex);
			}
		}
		return this.defaultWebClient;
	}

	protected void prepareThreadPoolExecutors()throws Exception{
		// The flag is raised before the pools exist, so a threadRun call in between would reach
		// the null-pool assertion.
		this.threadRunFlag = true;
		this.workThreadPoolExecutor = this.createWorkThreadPoolExecutor();
		this.timerThreadPoolExecutor = this.createScheduleThreadPoolExecutor();

		// The first tick comes one interval after start and later ticks follow every interval
		// (1000 ms by default); tasks are checked only on these ticks, so a due task can wait up
		// to one interval.
		this.timerThreadPoolExecutor.scheduleAtFixedRate(new Runnable(){
			@Override
			public void run() {
				PSSystemEngineBase.this.timerThreadRun();
			}
		}, this.getTimerThreadTimer(), this.getTimerThreadTimer(), TimeUnit.MILLISECONDS);
	}

	/**
	 * 关闭线程池
	 */
	protected void shutdownThreadPoolExecutors() {
		if(!this.threadRunFlag)
			return;

		// Clearing the flag first makes any further threadRun or tick calls return at once while
		// the pools are being stopped.
		this.threadRunFlag = false;
		this.shutdownWorkThreadPoolExecutor();
		this.shutdownScheduleThreadPoolExecutor();
	}


	/**
	 * 建立工作线程池
	 * @return
	 */
	protected ThreadPoolExecutor createWorkThreadPoolExecutor(){
		// Five core threads, then up to 2000 queued tasks; only when the queue is full does the
		// pool grow toward 40 threads. Once 40 threads are busy and 2000 tasks are queued,
		// AbortPolicy makes execute throw RejectedExecutionException.
		return new ThreadPoolExecutor(5,
				this.getWorkThreadMaximumPoolSize(),
				30,
				TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(this.getWorkThreadBlockingQueueSize()),
				new ThreadPoolExecutor.AbortPolicy());
	}

	/**
	 * 获取定时任务线程池
	 * @return
	 */
	protected ScheduledExecutorService createScheduleThreadPoolExecutor(){
		// With a single thread, ticks never overlap, so only one tick at a time works on
		// timerTaskList2.
		return Executors.newScheduledThreadPool(1);
	}

	/**
	 * 关闭工作线程池处理
	 */
	protected void shutdownWorkThreadPoolExecutor(){
		if(this.workThreadPoolExecutor!=null){
			try {
				this.workThreadPoolExecutor.shutdownNow();
			}catch (Throwable ex) {
				log.error(String.format("关闭工作线程池发生异常，%1$s", ex.getMessage()), ex);
			}
			this.workThreadPoolExecutor=null;

		}
	}

	protected void shutdownScheduleThreadPoolExecutor(){
		if(this.timerThreadPoolExecutor!=null){
			try {
				this.timerThreadPoolExecutor.shutdownNow();

			}catch (Throwable ex) {
				log.error(String.format("关闭定时线程池发生异常，%1$s", ex.getMessage()), ex);
			}
			this.timerThreadPoolExecutor=null;

		}
	}

	/**
	 * 获取工作线程池容量
	 * @return
	 */
	protected int getWorkThreadMaximumPoolSize(){
		return 40;
	}

	/**
	 * 获取工作线程池等候队列大小
	 * @return
	 */
	protected int getWorkThreadBlockingQueueSize() {
		return 2000;
	}

	/**
	 * 获取定时器时间间隔
	 * @return
	 */
	protected int getTimerThreadTimer() {
		return 1000;
	}

	private void  timerThreadRun(){
		if(!this.isThreadRun())
			return;

		synchronized (this.timerTaskList){
			if(this.timerTaskList.size()==0)
				return;

			// The pending tasks are moved out under the lock, so callers can keep adding to
			// timerTaskList while this tick runs tasks without holding the lock.
			this.timerTaskList2.addAll(this.timerTaskList);
			this.timerTaskList.clear();
		}
		TimerTask timerTask ;
		long nCurrentTime = System.currentTimeMillis();
		while(this.timerTaskList2.size() > 0){
			timerTask = this.timerTaskList2.remove(0);
			// Example: a task queued with time = now + 5000 is put back four or five times before
			// a tick finds it due.
			if(nCurrentTime >= timerTask.time){
				ISecurityContext last = SecurityContextHolder.getCurrent();
				// The task's context is installed before calling threadRun because threadRun
				// captures the current context for the pooled task; the previous context is
				// restored afterwards.
				SecurityContextHolder.setCurrent(this.getThreadTaskSecurityContext(timerTask.securityContext));
				// Due tasks are not run on the timer thread; they are passed to the work pool. A task
				// the full pool refuses goes back to timerTaskList and is tried again next tick.
				try {
					// With a time of -1 the task takes the immediate path, so it runs on a pool
					// thread and not here.
					this.threadRun(timerTask.runnable, -1);
				}catch (RejectedExecutionException ex) {
					synchronized (this.timerTaskList){
						this.timerTaskList.add(timerTask);
					}
				}finally {
					SecurityContextHolder.setCurrent(last);
				}
			}else{
				synchronized (this.timerTaskList){
					this.timerTaskList.add(timerTask);
				}
			}

		}
	}

	/**
	 * 执行线程
	 * @param runnable
	 */
	@Override
	public void threadRun(Runnable runnable){
		this.threadRun(runnable, -1,null);
	}

	/**
	 * 执行线程
	 *
	 * @param runnable
	 * @param nTime
	 */
	@Override
	public void threadRun(Runnable runnable, long nTime){
		this.threadRun(runnable, nTime,null);
	}

	/**
	 * 执行线程
	 *
	 * @param runnable
	 * @param nTime
	 * @param strTaskName 任务入列命名
	 */
	@Override
	public void threadRun(Runnable runnable, long nTime, String strTaskName){
		if(!this.isThreadRun())
			return;

		// The caller's context is captured now, because the task runs later on another thread
		// where a different context is current.
		final ISecurityContext iSecurityContext = SecurityContextHolder.getCurrent();

		// A zero or negative time means run now on the work pool; any positive value is treated as
		// an absolute due time in epoch milliseconds and queued for the timer.
		if(nTime<=0){
			Assert.notNull(this.workThreadPoolExecutor, "后台作业线程池对象无效");
			this.workThreadPoolExecutor.execute(new Runnable() {

				@Override
				public void run() {
					ISecurityContext last = SecurityContextHolder.getCurrent();
					SecurityContextHolder.setCurrent(PSSystemEngineBase.this.getThreadTaskSecurityContext(iSecurityContext));
					runnable.run();
					SecurityContextHolder.setCurrent(last);
				}

			});
		}else{
			TimerTask timerTask = new TimerTask();
			timerTask.runnable = runnable;
			timerTask.time = nTime;
			timerTask.securityContext = iSecurityContext;
			timerTask.name = strTaskName;
			synchronized (this.timerTaskList){
				// When a name is given, the first queued task with that name is removed before the
				// new one is added, so rescheduling a named task replaces it. Unnamed tasks never
				// replace each other.
				if(org.springframework.util.StringUtils.hasLength(strTaskName)){
					for(int i = 0 ; i< this.timerTaskList.size() ; i++) {
						TimerTask item = this.timerTaskList.get(i);
						if(org.springframework.util.StringUtils.hasLength(item.name) && item.name.equals(strTaskName)){
							this.timerTaskList.remove(i);
							break;
						}
					}
				}

				this.timerTaskList.add(timerTask);
			}
		}
	}

	/**
	 * 取消线程任务
	 *
	 * @param strTaskName
	 */
	@Override
	public void threadCancel(String strTaskName) {
		if(!this.isThreadRun())
			return;

		// An empty name is rejected with an assertion error, because unnamed tasks cannot be told
		// apart.
		Assert.hasLength(strTaskName,"未传入取消任务的名称");

		synchronized (this.timerTaskList){
			for(int i = 0 ; i< this.timerTaskList.size() ; i++) {
				TimerTask item = this.timerTaskList.get(i);
				if(org.springframework.util.StringUtils.hasLength(item.name) && item.name.equals(strTaskName)){
					this.timerTaskList.remove(i);
					break;
				}
			}
		}
	}

	@Override
	public Object asyncExecute(IAction<?> iAction, Object[] args, Object actionTag){
		this.threadRun(new Runnable() {
            @Override
            public void run() {
                try{
                    iAction.execute(args);
                }catch (Throwable e){
                    log.error(e);
                }
            }
        });
		return null;
	}

	/**
	 * 获取线程任务的安全上下文对象
	 * @return
	 */
	protected ISecurityContext getThreadTaskSecurityContext(ISecurityContext iSecurityContext){
		return iSecurityContext;
	}


	/**
	 * 是否允许线程执行
	 * @return
	 */
	protected boolean isThreadRun(){
		return this.threadRunFlag;
	}

	protected void onBeforeStart() throws Exception {

		// First pass: engines are requested only for utilities whose order value is from 0 to 99.
		// For example, order 50 is requested here, while order 150 or -1 is requested only in the
		// second pass over every utility.
		List<IPSSysUtil> iPSSysUtils = this.getPSSystem().getAllPSSysUtils();
		if(iPSSysUtils!=null) {
			for(IPSSysUtil iPSSysUtil : iPSSysUtils) {
				if(iPSSysUtil.getOrderValue()>=0 && iPSSysUtil.getOrderValue() < 100) {
					this.getPSModelEngineHolder().getPSModelEngine(iPSSysUtil, IPSSysUtilEngine.class);
				}
			}
		}

		iPSSysUtils = this.getPSSystem().getAllPSSysUtils();
		if(iPSSysUtils!=null) {
			for(IPSSysUtil iPSSysUtil : iPSSysUtils) {
				this.getPSModelEngineHolder().getPSModelEngine(iPSSysUtil, IPSSysUtilEngine.class);
			}
		}
	}

	protected void onStart() throws Exception {

		List<IPSSysUtil> iPSSysUtils = this.getPSSystem().getAllPSSysUtils();
		if(iPSSysUtils!=null) {
			for(IPSSysUtil iPSSysUtil : iPSSysUtils) {
				IPSSysUtilEngine<?> iPSSysUtilEngine = this.getPSModelEngineHolder().getPSModelEngine(iPSSysUtil, IPSSysUtilEngine.class);
				try{
					// Any install failure aborts start, with the component name in the message;
					// components later in the list are not installed.
					iPSSysUtilEngine.install();
				}catch (Throwable ex) {
					throw new Exception(String.format("安装系统功能组件[%1$s]发生异常，%2$s", iPSSysUtilEngine.getName(), ex.getMessage()), ex) ;
				}
			}
		}


	}

	protected void onAfterStart() throws Exception {

	}

	/**
	 * 执行已加载处理
	 */
	protected void onLoad() throws Exception {

	}

	/**
	 * 标识为已加载
	 */
	protected void markLoaded() throws Exception {
		// Guards against a second call, so onLoad runs once and loadedDate keeps the time of the
		// first load.
		if(loaded)
			return;

		loaded = true;
		loadedDate = new Date();

		this.onLoad();
	}
}
